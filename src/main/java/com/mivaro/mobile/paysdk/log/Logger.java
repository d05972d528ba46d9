package com.mivaro.mobile.paysdk.log;

import android.util.Log;

import com.mivaro.mobile.paysdk.config.SdkConfig;

/**
 * Every method writes output only when SdkConfig reports debug mode.
 */
public final class Logger {
    /**
     * Shared instance for callers that log through Logger.LOG.
     */
    public static final Logger LOG = new Logger();

    /**
     * Value is 4, the length of the "EPA_" prefix.
     */
    private static final int tagPrefixLength = "EPA_".length();

    public static void debug(String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.d("EPA_", message);
        }
    }

    public static void debug(String tag, String message) {
        if (SdkConfig.getInstance().isDebug()) {
            // A null message is dropped rather than passed to Log.
            if (message != null) {
                Log.d(tag, message);
            }
        }
    }

    public static void error(Class<?> cls, Throwable e) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.e(tagFor(cls), "", e);
        }
    }

    public static void error(String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.e("EPA_", message);
        }
    }

    public static void error(String tag, String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.e(tag, message);
        }
    }

    public static void error(Throwable e) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.e("EPA_", "", e);
        }
    }

    public static void info(String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.i("EPA_", message);
        }
    }

    public static void info(String tag, String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.i(tag, message);
        }
    }

    /**
     * Logs with an empty tag, unlike the other methods, which use "EPA_".
     */
    public static void error2(Throwable e) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.e("", "", e);
        }
    }

    public static String tagFor(Class<?> cls) {
        return buildTag(cls.getSimpleName());
    }

    /**
     * Keeps tags within 23 characters. A name longer than 19 is cut to 18 characters, e.g. a
     * 25-character name gives "EPA_" plus 18 characters (22 in total). A 19-character name gives
     * exactly 23.
     */
    public static String buildTag(String className) {
        return className.length() > 23 - tagPrefixLength ? "EPA_" + className.substring(0, 23 - tagPrefixLength - 1) : "EPA_" + className;
    }

    /**
     * Writes nothing, even in debug mode.
     */
    public static void verbose(String tag, String message) {
        if (SdkConfig.getInstance().isDebug()) {
        }
    }

    public static void warn(String message) {
        if (SdkConfig.getInstance().isDebug()) {
            Log.w("EPA_", message);
        }
    }
}
