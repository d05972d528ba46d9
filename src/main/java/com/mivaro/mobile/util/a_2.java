package com.mivaro.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own details, under the cart module's short name.
 */
public final class a_2 {

    private a_2() {
    }

    /**
     * The app's version name ("2.3.0"), or "" when it can't be read.
     */
    public static String c(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
