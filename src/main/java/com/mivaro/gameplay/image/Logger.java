package com.mivaro.gameplay.image;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 扫码游戏的日志，交给 SuningLog；DEBUG 跟随它的日志开关。
 */
public class Logger {

    public static boolean DEBUG = SuningLog.logEnabled;

    public static void d(Object tag, String msg) {
        SuningLog.d(tag, msg);
    }

    public static void i(Object tag, String msg) {
        SuningLog.i(tag, msg);
    }

    public static void e(Object tag, String msg) {
        SuningLog.e(tag, msg);
    }

    public static void e(Object tag, Throwable e) {
        SuningLog.e(tag, String.valueOf(e), e);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void logError(String tag, Throwable e) {
        e(tag, e);
    }

    public static void error(String tag, String msg, Throwable e) {
        SuningLog.e(tag, msg, e);
    }
}
