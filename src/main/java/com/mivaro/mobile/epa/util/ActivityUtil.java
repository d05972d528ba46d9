/*
 * Treats an Activity as unusable when it is null or already finishing.
 */
package com.mivaro.mobile.epa.util;

import android.app.Activity;

public class ActivityUtil {
    
    /**
     * activity 不可用，表示已经finish。
     */
    public static boolean isInvalid(Activity activity){
        return activity == null || activity.isFinishing();
    }
}
