/*
 * Treats a null activity the same as a finishing one, reporting both as finished.
 */
package com.mivaro.fundunfreeze.d;

import android.app.Activity;

public class ActivityUtils {

    public static boolean isActivityFinished(Activity activity) {
        return activity == null || activity.isFinishing();
    }

}
