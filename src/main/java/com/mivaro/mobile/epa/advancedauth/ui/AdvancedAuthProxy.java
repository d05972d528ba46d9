package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.mivaro.mobile.epa.advancedauth.support.AuthConfig;

/**
 * Entry to the advanced real-name flow: set the callback, then start it; the callback hears the
 * outcome when AdvancedAuthActivity finishes.
 */
public class AdvancedAuthProxy {

    public static final AdvancedAuthProxy instance = new AdvancedAuthProxy();
    public static final AdvancedAuthProxy INSTANCE = instance;

    /** The action that closes every open screen of the flow. */
    static final String ACTION_FINISH = "com.mivaro.mobile.epa.advancedauth.ui.Activity.finish";

    private AdvancedAuthProxy() {
    }

    public void setAuthCallback(AuthSession.AuthView callback) {
        AuthConfig.setConfig(null, AuthConfig.getUserId(), AuthConfig.getAccessToken(), null, AuthConfig.getSourceType(), callback);
    }

    public void setAuthListener(AuthSession.AuthView callback) {
        setAuthCallback(callback);
    }

    public void startAuth(Activity activity, String exitHint) {
        startAdvancedAuth(null, activity, exitHint);
    }

    /**
     * authSourceNo, when given, goes with the uploads. exitHint is asked before the user leaves the
     * flow; empty lets the user leave at once.
     */
    public void startAdvancedAuth(String authSourceNo, Context context, String exitHint) {
        AuthSession.instance.exitHint = exitHint;
        Intent intent = new Intent(context, AdvancedAuthActivity.class);
        if (authSourceNo != null && authSourceNo.length() > 0) {
            intent.putExtra("authSourceNo", authSourceNo);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Closes the flow's screens; each reports its current result on closing.
     */
    public void closeAdvancedAuth(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_FINISH));
    }

    public void cancelAuth(Context context) {
        closeAdvancedAuth(context);
    }
}
