package com.mivaro.mobile.util;

/**
 * The guard against double taps, under the cart module's short name: a() is true while a tap
 * comes too soon after the one before (see FastClickUtil).
 */
public final class n {

    private n() {
    }

    public static boolean a() {
        return FastClickUtil.isFastClick();
    }
}
