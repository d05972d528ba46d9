package com.mivaro.statistics.tools;

import android.util.Log;

/**
 * Log of the statistics. Debug lines appear only with debugEnabled; warnings and errors always,
 * and the last 50 lines are kept for crash reports.
 */
public final class LogUtil2 {

    private static final String TAG = "Cloudytrace";
    public static volatile boolean debugEnabled = false;
    private static final LimitedQueue<String> recentLogs = new LimitedQueue<String>(50);

    private LogUtil2() {
    }

    public static void debug(String msg) {
        keep("D", msg);
        if (debugEnabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void info(String msg) {
        keep("I", msg);
        if (debugEnabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void warn(String msg) {
        keep("W", msg);
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        keep("E", msg);
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logException(Throwable e) {
        error(e == null ? "null" : e.toString());
        if (debugEnabled && e != null) {
            Log.e(TAG, "", e);
        }
    }

    /** The last log lines, oldest first. */
    public static LimitedQueue<String> getRecentLogs() {
        return recentLogs;
    }

    private static void keep(String level, String msg) {
        recentLogs.offer(StatUtils.currentTimeTag() + " " + level + " " + msg);
    }
}
