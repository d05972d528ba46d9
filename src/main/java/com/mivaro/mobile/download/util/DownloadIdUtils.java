package com.mivaro.mobile.download.util;

/**
 * Download ids: each module counts its downloads from its own base, so ids of different modules
 * never meet.
 */
public final class DownloadIdUtils {

    private DownloadIdUtils() {
    }

    /**
     * The id of the module's seq-th download (seq below 10000): base * 10000 + seq.
     */
    public static int generateId(int seq, int base) {
        return base * 10000 + seq;
    }
}
