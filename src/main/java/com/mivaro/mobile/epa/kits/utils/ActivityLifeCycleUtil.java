package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

/**
 * Tells whether a screen is gone, so that late answers do not touch it.
 */
public class ActivityLifeCycleUtil {

    /**
     * True for a null context and for an activity that is finishing or destroyed. Any other
     * context counts as alive.
     */
    public static boolean isActivityDestory(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the activity is gone or the fragment is not added to it.
     */
    public static boolean isFragmentDestory(Activity activity, Fragment fragment) {
        return isActivityDestory(activity) || fragment == null || !fragment.isAdded() || fragment.isDetached();
    }

    public static boolean isFragmentDestory(Activity activity, android.support.v4.app.Fragment fragment) {
        return isActivityDestory(activity) || fragment == null || !fragment.isAdded() || fragment.isDetached();
    }
}
