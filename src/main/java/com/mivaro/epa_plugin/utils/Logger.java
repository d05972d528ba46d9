package com.mivaro.epa_plugin.utils;

import android.util.Log;

import com.mivaro.epa_plugin.EPAFusionState;

/**
 * The plug-in's log: written only while EPAFusionState is in debug. Messages without a tag go
 * under "EPAPlugin".
 */
public class Logger {

    private static final String TAG = "EPAPlugin";

    private static boolean on() {
        return EPAFusionState.isDebug();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (on()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(Throwable e) {
        logException(e);
    }

    public static void debug(String msg) {
        d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(Throwable e) {
        logException(e);
    }

    public static void i(String tag, String msg) {
        if (on()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(Throwable e) {
        logException(e);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(TAG, msg);
    }

    public static void print(String tag, String msg) {
        d(tag, msg);
    }

    public static void printLog(String msg) {
        d(TAG, msg);
    }

    public static void printLog(String tag, String msg) {
        d(tag, msg);
    }

    public static void printTagLog(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (on()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable e) {
        logException(e);
    }

    public static void error(String msg) {
        e(TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(Throwable e) {
        logException(e);
    }

    public static void error(Class<?> source, Throwable e) {
        e(source.getSimpleName(), Log.getStackTraceString(e));
    }

    public static void printError(Throwable e) {
        e(TAG, Log.getStackTraceString(e));
    }

    public static void printError(String msg) {
        e(TAG, msg);
    }

    public static void printError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logError(String msg) {
        e(TAG, msg);
    }

    public static void logError(Throwable e) {
        logException(e);
    }

    public static void logWarning(String msg) {
        if (on()) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void logWarning(Throwable e) {
        if (on()) {
            Log.w(TAG, e);
        }
    }

    public static void logException(Throwable e) {
        if (on()) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }
}
