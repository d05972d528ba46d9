package com.mivaro.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own details, as the cart module reads them.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /**
     * The app's version name ("2.3.0"), or "" when it can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
