package com.mivaro.mobile.rechargepaysdk.pay.common.util;

/**
 * Log shorthand of the recharge SDK; LogUtil2.Logger and LogUtil2.logger reach the same printer.
 */
public class LogUtil2 {

    public static final Logger logger = new Logger();

    public static class Logger extends com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger {
    }

    public static void debug(String message) {
        Logger.debug(message);
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }

    public static void info(String message) {
        Logger.info(message);
    }

    public static void error(String message) {
        Logger.error(message);
    }

    public static void warn(String tag, String message) {
        Logger.warn(tag, message);
    }
}
