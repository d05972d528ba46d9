package com.mivaro.statistics.tools;

/**
 * Log of the transport; goes to LogUtil2.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void verbose(String msg) {
        LogUtil2.debug(msg);
    }

    public static void debug(String msg) {
        LogUtil2.debug(msg);
    }

    public static void info(String msg) {
        LogUtil2.info(msg);
    }

    public static void error(String msg) {
        LogUtil2.error(msg);
    }
}
