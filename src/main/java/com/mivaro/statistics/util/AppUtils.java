package com.mivaro.statistics.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.util.List;

/**
 * Facts about the app: version, channel, package, process and whether the device is rooted.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** "" when the package can not be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The channel the app was built for, from the manifest meta-data "CHANNEL" (or
     * "UMENG_CHANNEL"); "" without one.
     */
    public static String getChannel(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                PackageManager.GET_META_DATA);
        Bundle meta = info.metaData;
        if (meta == null) {
            return "";
        }
        Object channel = meta.get("CHANNEL");
        if (channel == null) {
            channel = meta.get("UMENG_CHANNEL");
        }
        return channel == null ? "" : String.valueOf(channel);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** "1" when an su binary is present, else "0". */
    public static String getRootFlag(Context context) {
        String[] places = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su"};
        for (String place : places) {
            if (new File(place).exists()) {
                return "1";
            }
        }
        return "0";
    }

    /** Whether this process is the app's main one (named like the package). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return context.getPackageName().equals(process.processName);
            }
        }
        return true;
    }

    /** Whether a process of this app is in the foreground. */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
