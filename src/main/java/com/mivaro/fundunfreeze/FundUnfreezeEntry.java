package com.mivaro.fundunfreeze;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mivaro.fundunfreeze.d.AppInfo;
import com.mivaro.fundunfreeze.model.IFundUnfreezeResult;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import org.apache.http.client.CookieStore;

/**
 * Entry to the fund unfreeze: the host hands over its environment, login cookies, source and
 * channel, and hears the outcome. The unfreeze runs in FundUnfreezeActivity.
 */
public class FundUnfreezeEntry {

    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID"), SN_ANDROID("SN_ANDROID"), OTHER_ANDROID("OTHER_ANDROID");

        private final String value;

        SourceType(String value) {
            this.value = value;
        }

        public String getResult() {
            return value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /** The host's application context, set on start. */
    public static Context app_ctx;

    static IFundUnfreezeResult resultCallback;

    /**
     * A null netType keeps the current environment.
     */
    public static void startFundUnfreeze(Activity activity, Environment_Config.NetType netType, CookieStore cookieStore,
                                         SourceType sourceType, String channel, IFundUnfreezeResult callback) {
        app_ctx = activity.getApplicationContext();
        Environment_Config.initNetWord(netType);
        EpaHttpUrlConnection.createOrUpdateCookieStore(cookieStore);
        AppInfo.setSource(sourceType == null ? null : sourceType.getResult());
        AppInfo.setChannel(channel);
        resultCallback = callback;
        activity.startActivity(new Intent(activity, FundUnfreezeActivity.class));
    }

    /**
     * Closes the unfreeze screens without reporting a result.
     */
    public static void closeAllFundUnfreezeUI(Context context) {
        FundUnfreezeActivity.finishAll();
    }

    /**
     * Reports the outcome once; later reports are dropped.
     */
    static void notifyResult(IFundUnfreezeResult.FU_Result result) {
        IFundUnfreezeResult callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onResultCallback(result);
        }
    }
}
