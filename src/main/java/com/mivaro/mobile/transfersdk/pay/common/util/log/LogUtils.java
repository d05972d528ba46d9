package com.mivaro.mobile.transfersdk.pay.common.util.log;

import com.mivaro.mobile.transfersdk.pay.common.utils.log.LogUtils2;

/**
 * Log shorthand, printing through LogUtils2.
 */
public class LogUtils {

    public static void trace(String message) {
        LogUtils2.debug(message);
    }

    public static void debug(String tag, String message) {
        LogUtils2.debug(tag, message);
    }

    public static void info(String tag, String message) {
        LogUtils2.info(tag, message);
    }

    public static void error(String message) {
        LogUtils2.error(message);
    }
}
