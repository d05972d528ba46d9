package com.mivaro.mobile.util;

import android.text.TextUtils;

/**
 * Links as the pages open them.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * The link trimmed and with a scheme: "//host/path" becomes "https://host/path", a link
     * without scheme gets "http://".
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            result = "https:" + result;
        } else if (!result.contains("://")) {
            result = "http://" + result;
        }
        return result;
    }
}
