package com.mivaro.statistics.tools;

/**
 * Log of the log-file upload; goes to LogUtil2.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(String msg) {
        LogUtil2.debug(msg);
    }

    public static void log(String msg, Throwable e) {
        LogUtil2.debug(msg + " " + e);
    }

    public static void log(Throwable e) {
        LogUtil2.logException(e);
    }
}
