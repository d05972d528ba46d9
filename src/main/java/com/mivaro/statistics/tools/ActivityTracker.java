package com.mivaro.statistics.tools;

import android.os.SystemClock;

/**
 * The state of the app's process for crash reports: how long it has run and how many threads it
 * has.
 */
final class ActivityTracker {

    private static long startUptime = 0L;

    void start() {
        if (startUptime == 0L) {
            startUptime = SystemClock.uptimeMillis();
        }
    }

    /** "runTime:&lt;ms since start&gt;;threads:&lt;count&gt;". */
    static String describe() {
        long runTime = startUptime == 0L ? 0L : SystemClock.uptimeMillis() - startUptime;
        return "runTime:" + runTime + ";threads:" + Thread.activeCount();
    }
}
