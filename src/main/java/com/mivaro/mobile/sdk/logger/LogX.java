package com.mivaro.mobile.sdk.logger;

import android.util.Log;

/**
 * Logging front of the sdk. The tag may be a String or the calling object, whose simple class
 * name is then used.
 */
public class LogX {

    private static boolean logEnabled = true;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    private static String tag(Object tag) {
        if (tag == null) {
            return "LogX";
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag.getClass().getSimpleName();
    }

    private static String msg(Object msg) {
        return String.valueOf(msg);
    }

    public static void d(Object tag, Object msg) {
        if (logEnabled) {
            Log.d(tag(tag), msg(msg));
        }
    }

    public static void i(Object tag, Object msg) {
        if (logEnabled) {
            Log.i(tag(tag), msg(msg));
        }
    }

    public static void w(Object tag, Object msg) {
        if (logEnabled) {
            Log.w(tag(tag), msg(msg));
        }
    }

    public static void v(Object tag, Object msg) {
        if (logEnabled) {
            Log.v(tag(tag), msg(msg));
        }
    }

    public static void e(Object tag, Object msg) {
        if (logEnabled) {
            Log.e(tag(tag), msg(msg));
        }
    }

    public static void e(Object tag, Object msg, Throwable tr) {
        if (logEnabled) {
            Log.e(tag(tag), msg(msg), tr);
        }
    }

    /** Logs a caught throwable as an error. */
    public static void je(Object tag, Throwable tr) {
        if (logEnabled) {
            Log.e(tag(tag), tr == null ? "null" : String.valueOf(tr.getMessage()), tr);
        }
    }

    /** Logs a caught throwable as a warning. */
    public static void jw(Object tag, Throwable tr) {
        if (logEnabled) {
            Log.w(tag(tag), tr == null ? "null" : String.valueOf(tr.getMessage()), tr);
        }
    }

    public static void printStackTrace(Throwable tr) {
        if (logEnabled && tr != null) {
            Log.e("LogX", String.valueOf(tr.getMessage()), tr);
        }
    }
}
