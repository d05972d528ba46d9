package com.mivaro.mobile.paysdk.pay.wapview;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Hosts for the web view's cookies: "https://www.example.com/a" and "www.example.com" both give
 * "www.example.com".
 */
class DomainHelper {

    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    /**
     * Lower case, without the scheme, path and port.
     */
    static String normalizeHost(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        String value = domain.trim().toLowerCase();
        if (value.contains("://")) {
            String host = Uri.parse(value).getHost();
            value = host == null ? value : host;
        }
        int slash = value.indexOf('/');
        if (slash >= 0) {
            value = value.substring(0, slash);
        }
        int colon = value.indexOf(':');
        if (colon >= 0) {
            value = value.substring(0, colon);
        }
        return value;
    }

    static boolean isIpAddress(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /**
     * The host a cookie is set for; a leading dot (".example.com") stays.
     */
    static String extractHost(String domain) {
        return normalizeHost(domain);
    }
}
