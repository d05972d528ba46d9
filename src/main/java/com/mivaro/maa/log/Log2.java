package com.mivaro.maa.log;

import android.util.Log;

/**
 * Logging of the acceleration module, silent unless debug is on.
 */
public final class Log2 {

    public static volatile boolean enabled = false;

    private Log2() {
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
