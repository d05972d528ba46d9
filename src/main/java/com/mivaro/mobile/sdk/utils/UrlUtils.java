package com.mivaro.mobile.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;

/** Host and domain of urls. */
public class UrlUtils {

    /** The host of a url ("http://a.b.c/x" gives "a.b.c"); a bare host is returned as it is. */
    public static String obtainHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String host = url.contains("://") ? Uri.parse(url).getHost() : null;
        if (host == null) {
            host = url;
            int slash = host.indexOf('/');
            if (slash >= 0) {
                host = host.substring(0, slash);
            }
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
        }
        return host;
    }

    /** The cookie domain of a host: its last two labels with a leading dot ("a.b.c" gives ".b.c"). */
    public static String obtainDomain2(String host) {
        if (TextUtils.isEmpty(host)) {
            return host;
        }
        if (host.startsWith(".")) {
            host = host.substring(1);
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return host;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}
