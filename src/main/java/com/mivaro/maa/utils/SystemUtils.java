package com.mivaro.maa.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.List;

/**
 * Device facts the acceleration needs: network type, CPU family, library loading and whether the
 * app is in the foreground.
 */
public final class SystemUtils {

    public static final class NetworkType {
        public static final String NETWORK_UNKNOWN = "unknown";
        public static final String NETWORK_WIFI = "wifi";
        public static final String NETWORK_MOBILE = "mobile";

        private NetworkType() {
        }
    }

    private SystemUtils() {
    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_UNKNOWN;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.NETWORK_WIFI : NetworkType.NETWORK_MOBILE;
    }

    /**
     * "arm" for ARM ABIs, "x86" for Intel ones, else the ABI name.
     */
    public static String getCpuType() {
        String abi = Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        if (abi.startsWith("arm")) {
            return "arm";
        }
        if (abi.startsWith("x86")) {
            return "x86";
        }
        return abi;
    }

    /**
     * Loads lib NAME.so (the name may carry the "lib" prefix); false when it can not be loaded.
     */
    public static boolean isLibraryLoaded(Context context, String name) {
        String lib = name.startsWith("lib") ? name.substring(3) : name;
        try {
            System.loadLibrary(lib);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isAppInBackground(Context context) {
        if (context == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }
}
