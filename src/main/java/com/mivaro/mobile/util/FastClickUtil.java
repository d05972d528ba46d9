package com.mivaro.mobile.util;

import android.os.SystemClock;

/**
 * Tells taps that come too quickly after the one before (double taps) from real ones.
 */
public final class FastClickUtil {

    private static final long MIN_INTERVAL_MILLIS = 500;
    private static long sLastClickTime = -MIN_INTERVAL_MILLIS;

    private FastClickUtil() {
    }

    /**
     * True when the last tap was less than half a second ago; each call counts as a tap.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - sLastClickTime < MIN_INTERVAL_MILLIS;
        sLastClickTime = now;
        return fast;
    }

    /**
     * Forgets the last tap.
     */
    public static synchronized void reset() {
        sLastClickTime = -MIN_INTERVAL_MILLIS;
    }
}
