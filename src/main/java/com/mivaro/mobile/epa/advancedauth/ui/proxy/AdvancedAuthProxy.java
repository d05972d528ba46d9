package com.mivaro.mobile.epa.advancedauth.ui.proxy;

import android.app.Activity;

import com.mivaro.mobile.epa.advancedauth.ui.AuthSession;

/**
 * Static entry to the advanced real-name flow, for hosts that do not hold the proxy instance.
 */
public class AdvancedAuthProxy {

    public static void setAuthCallback(AuthSession.AuthView callback) {
        com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthProxy.INSTANCE.setAuthCallback(callback);
    }

    public static void startAuth(Activity activity, String exitHint) {
        com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthProxy.INSTANCE.startAuth(activity, exitHint);
    }
}
