package com.mivaro.mobile.mp.util;

import com.mivaro.mobile.sdk.logger.LogX;

/** The mini programs' log, written to the app's log under the "SMP-" prefix. */
public class SMPLog {

    public static void e(String tag, String msg) {
        LogX.e("SMP-" + tag, msg);
    }
}
