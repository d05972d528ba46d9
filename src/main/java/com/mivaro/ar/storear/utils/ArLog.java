package com.mivaro.ar.storear.utils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * AR 日志：交给 SuningLog，受它的日志开关控制。tag 为 null 时用 "ArLog"。
 */
public class ArLog {

    private static final String TAG = "ArLog";

    private static Object tag(Object tag) {
        return tag != null ? tag : TAG;
    }

    public static void log(String msg) {
        SuningLog.i(TAG, msg);
    }

    public static void log(String tag, String msg) {
        SuningLog.i(tag(tag), msg);
    }

    public static void debug(String msg) {
        SuningLog.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        SuningLog.d(tag(tag), msg);
    }

    public static void info(String tag, String msg) {
        SuningLog.i(tag(tag), msg);
    }

    public static void error(String tag, String msg) {
        SuningLog.e(tag(tag), msg);
    }

    public static void error(Object tag, Throwable e) {
        SuningLog.e(tag(tag), String.valueOf(e), e);
    }

    public static void logError(Object tag, Throwable e) {
        error(tag, e);
    }

    public static void logException(Object tag, Throwable e) {
        error(tag, e);
    }
}
