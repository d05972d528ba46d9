package com.mivaro.mobile.paysdk.kernel.utils;

import android.util.Log;

import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * {@link Log} wrapper of the pay kernel. Writes only while KernelConfig debugging is on; tags get
 * the "EPA_" prefix where none is given.
 */
public final class LogUtils2 {

    private static final String TAG = "EPA_";

    private static boolean enabled() {
        return KernelConfig.isDebugEnabled();
    }

    public static void d(String message) {
        debug(message);
    }

    public static void debug(String message) {
        if (enabled() && message != null) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled() && message != null) {
            Log.d(tag, message);
        }
    }

    public static void debug(Throwable e) {
        if (enabled()) {
            Log.d(TAG, "", e);
        }
    }

    public static void debugMessage(String message) {
        debug(message);
    }

    public static void info(String tag, String message) {
        if (enabled() && message != null) {
            Log.i(tag, message);
        }
    }

    public static void log(String message) {
        debug(message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        debug(tag, message);
    }

    public static void error(String message) {
        if (enabled() && message != null) {
            Log.e(TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled() && message != null) {
            Log.e(tag, message);
        }
    }

    public static void error(Throwable e) {
        if (enabled()) {
            Log.e(TAG, "", e);
        }
    }

    public static void logException(Throwable e) {
        error(e);
    }
}
