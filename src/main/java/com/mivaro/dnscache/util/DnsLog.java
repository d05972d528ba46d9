package com.mivaro.dnscache.util;

import android.net.Uri;
import android.util.Log;

/**
 * Debug log of the HTTP DNS module, and the host part of a URL.
 */
public final class DnsLog {

    public static boolean isDebug = false;

    private DnsLog() {
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    /**
     * The host of url, or null when it has none.
     */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
