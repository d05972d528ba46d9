package com.mivaro.mobile.paysdk.pay.common.utils.log;

import android.util.Log;

import com.mivaro.mobile.paysdk.pay.config.SdkSwitchConfig;

/**
 * The cashier's log: written only while SdkSwitchConfig's debug mode is on.
 */
public class LogUtils {

    private static final String TAG = "paysdk";

    private static boolean enabled() {
        return SdkSwitchConfig.getInstance().isDebugMode();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        if (enabled()) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable e) {
        if (enabled()) {
            Log.e(TAG, String.valueOf(e.getMessage()), e);
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugMessage(String msg) {
        d(TAG, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }

    public static void logException(Throwable e) {
        e(e);
    }
}
