package com.mivaro.mobile.rechargepaysdk.pay.common.utils.log;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

/**
 * Log shorthand, printing through Logger.
 */
public class LogUtil {

    public static void logMessage(String message) {
        Logger.debug(message);
    }

    public static void logError(String message) {
        Logger.error(message);
    }

    public static void logException(Exception e) {
        Logger.printStackTrace(e);
    }
}
