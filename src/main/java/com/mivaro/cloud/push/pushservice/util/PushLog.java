package com.mivaro.cloud.push.pushservice.util;

import android.util.Log;

/**
 * Log of the push service; debug lines only while PushManager's debug mode is on.
 */
public final class PushLog {

    public static volatile boolean debugEnabled = false;

    private PushLog() {
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
