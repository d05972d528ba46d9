package com.mivaro.cloud.push.pushservice.util;

import android.util.Log;

/**
 * Log of the push connection, silent unless PushManager's debug mode is on.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        if (PushLog.debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (PushLog.debugEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (PushLog.debugEnabled) {
            Log.e(tag, msg);
        }
    }

    public static void e(Throwable e) {
        if (PushLog.debugEnabled) {
            Log.e("Push", e.toString(), e);
        }
    }
}
