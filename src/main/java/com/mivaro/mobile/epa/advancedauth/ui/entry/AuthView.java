package com.mivaro.mobile.epa.advancedauth.ui.entry;

import android.app.Activity;

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthProxy;
import com.mivaro.mobile.epa.advancedauth.ui.AuthSession;

/**
 * Starts the advanced real-name flow from an account page; source is the auth source number.
 */
public class AuthView {

    public static void setAuthCallback(AuthSession.AuthView callback) {
        AdvancedAuthProxy.INSTANCE.setAuthCallback(callback);
    }

    public static void start(String source, Activity activity) {
        AdvancedAuthProxy.INSTANCE.startAdvancedAuth(source, activity, null);
    }
}
