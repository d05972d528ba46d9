package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.util.Log;

import com.mivaro.mobile.rechargepaysdk.pay.config.SdkConfig;

/**
 * {@link Log} 包装工具类: prints only while SdkConfig is in debug mode.
 */
public class Logger {

    private static final String TAG = "RECHARGE_SDK";

    private static boolean enabled() {
        return SdkConfig.getInstance().isDebugMode();
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        if (enabled() && message != null) {
            Log.d(tag, message);
        }
    }

    public static void info(String message) {
        info(TAG, message);
    }

    public static void info(String tag, String message) {
        if (enabled() && message != null) {
            Log.i(tag, message);
        }
    }

    public static void warn(String tag, String message) {
        if (enabled() && message != null) {
            Log.w(tag, message);
        }
    }

    public static void error(String message) {
        error(TAG, message);
    }

    public static void error(String tag, String message) {
        if (enabled() && message != null) {
            Log.e(tag, message);
        }
    }

    public static void log(String message) {
        debug(TAG, message);
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        debug(tag, message);
    }

    public static void printStackTrace(Exception e) {
        if (enabled() && e != null) {
            Log.e(TAG, "", e);
        }
    }
}
