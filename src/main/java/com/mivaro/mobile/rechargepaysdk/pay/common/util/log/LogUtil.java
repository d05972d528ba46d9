package com.mivaro.mobile.rechargepaysdk.pay.common.util.log;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

/**
 * Log shorthand, printing through Logger.
 */
public class LogUtil {

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }
}
