package com.mivaro.mobile.epa.advancedauth.support;

import android.content.Context;

import com.mivaro.mobile.epa.advancedauth.ui.AuthSession.AuthView;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;

/**
 * These values are process-wide statics. They are null before the first setConfig call and stay
 * until the next one.
 */
public class AuthConfig {
    private static String appKey;
    private static String userId;
    private static String accessToken;
    private static String secret;
    private static SourceConfig.SourceType sourceType;
    private static AuthView resultCallback;

    public static String getUserId() {
        return userId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static AuthView getResultCallback() {
        return resultCallback;
    }

    public static SourceConfig.SourceType getSourceType() {
        return sourceType;
    }

    /**
     * The host app's version, sent as the eppVersion header.
     */
    public static String getEppVersion() {
        Context context = EpaKitsApplication.getInstance();
        return context == null ? "" : DeviceInfoUtil.getVerName(context);
    }

    /**
     * The terminalType header: the source type given with the config, or else the channel name of
     * the host package.
     */
    public static String getTerminalType() {
        if (sourceType != null) {
            return sourceType.getResult();
        }
        return getChannelName(EpaKitsApplication.getInstance());
    }

    /**
     * All six values are replaced together, so a null argument clears that setting.
     */
    public static void setConfig(String appKey, String userId, String accessToken, String secret,
                                 SourceConfig.SourceType sourceType, AuthView resultCallback) {
        AuthConfig.appKey = appKey;
        AuthConfig.userId = userId;
        AuthConfig.accessToken = accessToken;
        AuthConfig.secret = secret;
        AuthConfig.sourceType = sourceType;
        AuthConfig.resultCallback = resultCallback;
    }

    /**
     * This gives "EPP_ANDROID" inside the package com.mivaro.mobile.epa and "SN_ANDROID" in any
     * other host app. A null context gives null.
     */
    public static String getChannelName(Context context) {
        if (null == context) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            if ("com.mivaro.mobile.epa".equals(context.getPackageName())) {
                sb.append("EPP");
            } else {
                sb.append("SN");
            }
            sb.append("_ANDROID");
            return sb.toString();
        }
    }

}
