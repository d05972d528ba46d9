package com.mivaro.sastatistics.tools;

import android.util.Log;

/**
 * Log of the SA statistics, debug lines only in debug mode.
 */
public final class Logger {

    private static final String TAG = "SAStatistics";
    public static volatile boolean debugEnabled = false;

    private Logger() {
    }

    public static void debug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
