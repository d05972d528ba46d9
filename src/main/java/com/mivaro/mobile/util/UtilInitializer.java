package com.mivaro.mobile.util;

/**
 * Readies the utilities for a run of the app: the double-tap guard starts afresh, so the first
 * tap after start is never taken for a double tap.
 */
public final class UtilInitializer {

    private UtilInitializer() {
    }

    public static void init() {
        FastClickUtil.reset();
    }
}
