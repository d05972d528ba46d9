package com.mivaro.mobile.common.util;

import android.os.Looper;

/** Whether a callback that arrives now may touch the screen. */
public class StateChecker {

    /** True when the callback doesn't run on the main thread, where views may be touched. */
    public static boolean shouldSkip() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
