package com.mivaro.mobile.epa.NetworkKits.net.util;

import java.util.Date;

/**
 * The server's clock: the local time moved by the offset that the last answer's Date header
 * showed. Until an answer has come, the local time.
 */
public class SyncServerTimeUtil {

    private static long offsetMillis = 0L;

    /**
     * Called with the server time of an answer as it arrives.
     */
    public static void setServerTime(long serverMillis) {
        offsetMillis = serverMillis - System.currentTimeMillis();
    }

    public static Date getSyncServerTime() {
        return new Date(System.currentTimeMillis() + offsetMillis);
    }
}
