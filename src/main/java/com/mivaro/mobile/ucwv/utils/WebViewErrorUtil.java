package com.mivaro.mobile.ucwv.utils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Tracks the load of the current page: when it started, whether it ended well, and logs the
 * failures with their url, code and how long the load took.
 */
public class WebViewErrorUtil {

    private static final String TAG = "WebViewErrorUtil";

    private static long startTime;

    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static void success() {
        if (startTime > 0) {
            SuningLog.d(TAG, "page loaded in " + (System.currentTimeMillis() - startTime) + "ms");
        }
        startTime = 0;
    }

    public static void onReceivedError(String url, String errorCode, String description) {
        long cost = startTime > 0 ? System.currentTimeMillis() - startTime : -1;
        SuningLog.e(TAG, "page error " + errorCode + " (" + description + ") for " + url + " after " + cost + "ms");
        startTime = 0;
    }
}
