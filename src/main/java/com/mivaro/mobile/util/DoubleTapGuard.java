package com.mivaro.mobile.util;

/**
 * The guard against double taps of the cart module: isDoubleTap() is true while a tap comes too
 * soon after the one before (see FastClickUtil).
 */
public final class DoubleTapGuard {

    private DoubleTapGuard() {
    }

    public static boolean isDoubleTap() {
        return FastClickUtil.isFastClick();
    }
}
