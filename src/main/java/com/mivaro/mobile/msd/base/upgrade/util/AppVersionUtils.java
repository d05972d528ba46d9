/*
 * Reads the version code and version name of an installed package through PackageManager, and uses
 * the calling app's own package when no name is given. Both lookups go through getPackageInfo2,
 * which logs a missing package and returns null. A null, empty or unknown package name then maps
 * to the fallback -1: an int for the code and the string "-1" for the name.
 */
package com.mivaro.mobile.msd.base.upgrade.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Description：获取app版本信息
 */
public class AppVersionUtils {

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    public static int getVersionCode(Context context, String packageName) {
        int i = -1;
        if ((packageName == null) || ("".equals(packageName))) {
            return i;
        }
        PackageInfo packageInfo = getPackageInfo2(context, packageName);
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }

        return i;

    }

    public static String getVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    public static String getVersionName(Context context, String packageName) {

        if ((packageName == null) || ("".equals(packageName)))
            return "-1";
        PackageInfo packageInfo = getPackageInfo2(context, packageName);
        if (packageInfo != null)
            return packageInfo.versionName;

        return "-1";
    }

    /**
     * Flags 0 requests only the basic package record; NameNotFoundException is logged and
     * swallowed, so callers must handle a null result.
     */
    public static PackageInfo getPackageInfo2(Context context, String packageName) {

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e("APKUtils", e);
        }
        return packageInfo;
    }


}
