package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Host names of urls.
 */
public class NetUtils {

    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    /**
     * The host of a url, or "" when it has none.
     */
    public static String obtainHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public static boolean isIpAddress(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /**
     * The cookie domain of a host: its last two labels with a leading dot, "m.shop.example" gives
     * ".shop.example". A host of one or two labels is kept as it is.
     */
    public static String getDomain(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String[] labels = host.split("\\.");
        if (labels.length <= 2) {
            return host;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}
