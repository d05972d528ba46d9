package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Whether the page an answer comes back to is gone: then the answer is dropped.
 */
public class ActivityUtil2 {

    /** True when the activity is missing or finishing. */
    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /** True when the activity is gone or the fragment no longer added to it. */
    public static boolean isDestroyed(Activity activity, Fragment fragment) {
        return isActivityFinished(activity) || fragment == null || !fragment.isAdded() || fragment.isDetached();
    }

    public static boolean isPageDestroyed(Activity activity, Fragment fragment) {
        return isDestroyed(activity, fragment);
    }

    public static boolean checkActivityState(Activity activity, Fragment fragment) {
        return isDestroyed(activity, fragment);
    }

    public static boolean isActivityInvalid(Activity activity, Fragment fragment) {
        return isDestroyed(activity, fragment);
    }

    public static boolean isPageInvalid(Activity activity, Fragment fragment) {
        return isDestroyed(activity, fragment);
    }
}
