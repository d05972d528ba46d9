package com.mivaro.mobile.epa.kits.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Log output of the wallet kits, and the click records (sc) that go to the statistics.
 */
public class LogUtils {

    private static final String TAG = "epa";

    /** When false, only errors and exceptions are written. */
    public static boolean isDebug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        logException(e);
    }

    public static void logException(Throwable e) {
        if (e != null) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * Writes a JSON text indented, or as it is when it is no JSON.
     */
    public static void json(String json) {
        if (!isDebug || TextUtils.isEmpty(json)) {
            return;
        }
        String message = json;
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                message = new JSONObject(trimmed).toString(2);
            } else if (trimmed.startsWith("[")) {
                message = new JSONArray(trimmed).toString(2);
            }
        } catch (Exception e) {
            // not JSON: written as it came
        }
        Log.d(TAG, message);
    }

    /**
     * Records a click: eventId is the statistics key ("clickno"), label the clicked element.
     */
    public static void sc(String eventId, String label) {
        d("sc", eventId + ":" + label);
        StatisticsProcessorUtil.setCustomEvent("click", eventId, label);
    }
}
