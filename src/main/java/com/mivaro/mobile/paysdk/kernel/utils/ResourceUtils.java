/*
 * Resolves color and string resource ids through the Resources of the application held by
 * AppGlobals, so callers need no Activity context once the application is set.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.AppGlobals;

public class ResourceUtils {

    public static int getColor3(int id) {
        return AppGlobals.getApplication().getResources().getColor(id);
    }

    public static String getString5(int id) {
        return AppGlobals.getApplication().getResources().getString(id);
    }
}
