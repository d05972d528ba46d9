package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Whether a page can still take an answer (see ActivityUtil2).
 */
public class ActivityStateUtil {

    public static boolean isUnavailable(Activity activity, Fragment fragment) {
        return ActivityUtil2.isDestroyed(activity, fragment);
    }
}
