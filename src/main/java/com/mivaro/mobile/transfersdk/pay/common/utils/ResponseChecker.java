package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Whether the page an answer comes back to is gone: then the answer is dropped.
 */
public class ResponseChecker {

    /** True when the activity is missing or finishing. */
    public static boolean check(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /** True when the activity is gone or the fragment no longer added to it. */
    public static boolean check(Activity activity, Fragment fragment) {
        return check(activity) || fragment == null || !fragment.isAdded() || fragment.isDetached();
    }

    public static boolean checkResponse(Activity activity, Fragment fragment) {
        return check(activity, fragment);
    }

    public static boolean isFinishing(Activity activity, Fragment fragment) {
        return check(activity, fragment);
    }

    public static boolean isPageClosed(Activity activity, Fragment fragment) {
        return check(activity, fragment);
    }

    public static boolean isPageInvalid(Activity activity, Fragment fragment) {
        return check(activity, fragment);
    }
}
