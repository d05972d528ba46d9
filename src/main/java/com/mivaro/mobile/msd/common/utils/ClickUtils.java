package com.mivaro.mobile.msd.common.utils;

/**
 * Tells a second tap on the same view within a short time from a new tap.
 */
public final class ClickUtils {

    private static final long INTERVAL = 500;
    private static long lastClickTime;
    private static int lastViewId = -1;

    private ClickUtils() {
    }

    /** True when the view with this id was tapped less than half a second ago. */
    public static synchronized boolean isFastDoubleClick(int viewId) {
        long now = System.currentTimeMillis();
        boolean fast = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        lastViewId = viewId;
        return fast;
    }
}
