package com.mivaro.statistics.tools;

/**
 * Time stamps of uploads.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Milliseconds since the epoch, as text. */
    public static String currentTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
