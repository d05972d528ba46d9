package com.mivaro.mobile.epa.advancedauth.ui.view;

import android.app.Activity;

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthProxy;
import com.mivaro.mobile.epa.advancedauth.ui.AuthSession;

/**
 * Starts the advanced real-name flow from a web page; source is the auth source number.
 */
public class AuthView {

    public static void setCallback(AuthSession.AuthView callback) {
        AdvancedAuthProxy.INSTANCE.setAuthCallback(callback);
    }

    public static void start(String source, Activity activity) {
        AdvancedAuthProxy.INSTANCE.startAdvancedAuth(source, activity, null);
    }
}
