package com.mivaro.mobile.epa.advancedauth.support;

import android.content.Context;

import com.mivaro.mobile.epa.advancedauth.ui.view.AuthView;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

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
