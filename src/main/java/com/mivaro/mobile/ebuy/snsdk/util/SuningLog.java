package com.mivaro.mobile.ebuy.snsdk.util;

import android.util.Log;

/**
 * App log. Writes to android.util.Log only while logEnabled is on. A tag may be a String or any
 * object, whose class's simple name is then used; a message may be a String or a Throwable.
 */
public final class SuningLog {

    private static final String DEFAULT_TAG = "SuningLog";

    public static boolean logEnabled = false;

    private SuningLog() {
    }

    private static String tag(Object tag) {
        if (tag == null) {
            return DEFAULT_TAG;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    private static void print(int priority, Object tag, Object msg, Throwable tr) {
        if (!logEnabled) {
            return;
        }
        if (msg instanceof Throwable && tr == null) {
            tr = (Throwable) msg;
            msg = tr.getMessage();
        }
        String text = String.valueOf(msg);
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag(tag), text);
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, DEFAULT_TAG, msg, null);
    }

    public static void v(Object tag, Object msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg, null);
    }

    public static void d(Object tag, Object msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void d(Object tag, String msg, Throwable tr) {
        print(Log.DEBUG, tag, msg, tr);
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg, null);
    }

    public static void i(Object tag, Object msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(Object tag, String msg, Throwable tr) {
        print(Log.INFO, tag, msg, tr);
    }

    public static void w(Object msg) {
        print(Log.WARN, DEFAULT_TAG, msg, null);
    }

    public static void w(Object tag, Object msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void w(Object tag, String msg, Throwable tr) {
        print(Log.WARN, tag, msg, tr);
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg, null);
    }

    public static void e(Object tag, Object msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void e(Object tag, String msg, Throwable tr) {
        print(Log.ERROR, tag, msg, tr);
    }
}
