package com.mivaro.mobile.paysdk.util;

import com.mivaro.mobile.paysdk.log.Logger;

/**
 * Debug log for the SDK's list and image code; writes through Logger, so only in debug mode.
 */
public class LogUtil2 {

    public static void debug(String tag, String message) {
        Logger.debug(tag, message);
    }
}
