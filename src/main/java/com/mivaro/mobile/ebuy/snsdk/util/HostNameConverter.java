package com.mivaro.mobile.ebuy.snsdk.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Host names of urls and cookie domains.
 */
public final class HostNameConverter {

    private HostNameConverter() {
    }

    /**
     * The host of a url ("https://m.shop.example/a.do" gives "m.shop.example"); text that is no
     * url is returned as it is.
     */
    public static String convert(String url) {
        if (url == null) {
            return null;
        }
        try {
            String host = new URI(url.trim()).getHost();
            return host != null ? host : url;
        } catch (URISyntaxException e) {
            return url;
        }
    }

    /**
     * The cookie domain of a host: its last two labels with a leading dot
     * ("m.shop.example" gives ".shop.example"); an IP address or a one-label host stays as it is.
     */
    public static String toCookieDomain(String host) {
        if (host == null || host.matches("[0-9.]+") || host.indexOf(':') >= 0) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return host;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}
