/*
 * Holds process-wide static state shared by the plugin: the context and host callback set by
 * EPAFusionProxy.start, plus a debug flag, a session id and a card-open flag. The login accessors
 * delegate to the stored callback and fall back to false or an empty string when no callback is
 * set. getCallback instead installs a do-nothing callback on first use, so code reaching it before
 * start gets inert behaviour rather than null.
 */
package com.mivaro.epa_plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

public class EPAFusionState {
    private static Context _context;
    private static EPAFusionProxy.FusionCallback callback;
    private static EPAFusionProxy.StringCallback listener;
    private static boolean isDebug = false;
    private static String sessionId;
    /** Whether the user's gift card is open in the wallet, as the home page last learnt it. */
    private static boolean suningCardOpen;

    public static Context getContext() {
        return _context;
    }

    public static void setContext(Context context) {
        _context = context;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        EPAFusionState.sessionId = sessionId;
    }

    public static void setSuningCardOpen(boolean open) {
        suningCardOpen = open;
    }

    /**
     * Overwrites both the context and the callback on every start call, so the most recent caller
     * wins.
     */
    public static void init(final Context context, final EPAFusionProxy.FusionCallback target) {
        EPAFusionState._context = context;
        callback = target;
    }

    /**
     * Lazily installs a no-op callback the first time it is needed while none is set. Its login
     * checks report false and its id and token are empty. A later init replaces it.
     */
    public static EPAFusionProxy.FusionCallback getCallback() {
        if (null == callback) {
            callback = new EPAFusionProxy.FusionCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Bundle params) {
                }

                @Override
                public void onShare(final Context context, final int shareSite, String shareTitle, String shareContent, String url, Bitmap thumb) {
                }

                @Override
                public void onPay(Context context, String channel, String channelType, String channelCode, String cooCode, String details,
                        int requestCode, EPAFusionProxy.FusionParams fusionParams) {

                }

                @Override
                public void requestLogin(EPAFusionProxy.BooleanCallback loginCallback) {
                }

                @Override
                public boolean isLoggedIn() {
                    return false;
                }

                @Override
                public String getUserId() {
                    return "";
                }

                @Override
                public String getToken() {
                    return "";
                }
            };
        }

        return callback;
    }

    public static EPAFusionProxy.StringCallback getListener() {
        return listener;
    }

    /**
     * Reads the field directly rather than through getCallback. Before init it therefore returns
     * false without installing the no-op callback.
     */
    public static boolean isLoggedIn() {
        if (callback != null) {
            return callback.isLoggedIn();
        }
        return false;
    }

    /**
     * Returns "" when no callback is set or the host returns null or an empty id. Otherwise it
     * returns the host's value, queried a second time.
     */
    public static String getUserId() {
        if (callback != null && !TextUtils.isEmpty(callback.getUserId())) {
            return callback.getUserId();
        }
        return "";
    }

    /**
     * Applies the same empty-or-null fallback as getUserId, this time to the host's token.
     */
    public static String getToken() {
        if (callback != null && !TextUtils.isEmpty(callback.getToken())) {
            return callback.getToken();
        }
        return "";
    }
}
