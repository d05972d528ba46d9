package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.util.ActivityUtils;

/**
 * Whether a reply may still touch a page: not when its activity is gone or finishing, or its
 * fragment is detached.
 */
public class ActivityStateUtil {

    public static boolean isPageDestroyed(Activity activity, Fragment fragment) {
        return ActivityUtils.isActivityOrFragmentInvalid(activity, fragment);
    }

    public static boolean isUnavailable(Activity activity, Fragment fragment) {
        return ActivityUtils.isActivityOrFragmentInvalid(activity, fragment);
    }
}
