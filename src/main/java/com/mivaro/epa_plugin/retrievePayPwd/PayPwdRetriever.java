package com.mivaro.epa_plugin.retrievePayPwd;

import android.app.Activity;

import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;

/**
 * Sets the wallet's pay password, or sets a new one in place of a forgotten one, through the
 * wallet kits' pay password flow in the plug-in's session.
 */
public class PayPwdRetriever {

    public static void resetPayPwd(Activity activity, String sourceId, String sceneType,
            PayPwdManager.SetPayPwdListener listener) {
        start(activity, sourceId, sceneType, listener, true);
    }

    public static void setPayPwd(Activity activity, String sourceId, String sceneType,
            PayPwdManager.SetPayPwdListener listener) {
        start(activity, sourceId, sceneType, listener, false);
    }

    private static void start(Activity activity, String sourceId, String sceneType,
            PayPwdManager.SetPayPwdListener listener, boolean reset) {
        PayPwdManager.getInstance().setPayPwd(PayPwdManager.SourceType.SN_ANDROID, sourceId, sceneType, "2.8.2",
                activity, null, RequestQueueHolder.getRequestController().getCookieStore(), listener, null, reset);
    }

    /** A new visit of the wallet checks the pay password anew. */
    public static void reset() {
        AccountUtils.setPayPwdFlag("");
    }
}
