/*
 * Checks whether an Activity, or an Activity together with a Fragment, can still be used for UI
 * work.
 */
package com.mivaro.mobile.paysdk.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class ActivityUtils {

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isActivityOrFragmentInvalid(Activity activity, Fragment fragment) {
        // Short-circuits, so the fragment is only read when the activity is valid, but in that
        // case it must not be null.
        return isActivityInvalid(activity) || fragment.isDetached();
    }
}
