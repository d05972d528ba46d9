/*
 * Keeps one advanced-authentication session in static fields and a single shared instance. launch
 * opens LatestAdvancedAuthActivity only when a callback is given, then stores the callback and
 * sets the type. The capture fragment writes validityStart and validityEnd, and clearData resets
 * them together with captureData.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AdvancedAuthManager {
    protected static byte[] captureData = null;
    public static AdvancedAuthManager instance = new AdvancedAuthManager();
    protected static String type = "";
    protected static String validityStart;
    protected static String validityEnd;
    protected AuthCallback callback;
    protected Activity activity;

    private AdvancedAuthManager() {
    }

    public static void clearData() {
        captureData = null;
        validityStart = null;
        validityEnd = null;
    }

    protected void launch(Context activity, AuthCallback callback, int requestCode) {
        Intent intent = new Intent(activity, LatestAdvancedAuthActivity.class);
        if (callback != null) {
            if (activity instanceof Activity) {
                // A requestCode of -1 starts the screen without asking for a result; any other
                // value uses startActivityForResult.
                if (requestCode != -1) {
                    ((Activity) activity).startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
            } else {
                // A Context that is not an Activity has no task of its own, so NEW_TASK is
                // required to start an activity from it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                activity.startActivity(intent);
            }
            // The callback and type are set only after the start call, and only on the non-null
            // branch, so a null callback leaves earlier state untouched.
            this.callback = callback;
            type = "TYPE_ADVANCED";
        }
    }

    public void finishActivity() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    public byte[] getCaptureData() {
        return captureData;
    }
}
