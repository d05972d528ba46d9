package com.mivaro.dl.ebuy.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query parameters of links, and what kind of page a link is.
 */
public final class UrlUtil {

    /** PC detail page: product.&lt;domain&gt;/[shopCode/]productCode.html */
    private static final Pattern PC_DETAIL = Pattern.compile("^https?://product\\.[^/]+/(?:(\\w+)/)?(\\w+)\\.html.*$");
    /** WAP detail page: m.&lt;domain&gt;/product/[shopCode/]productCode.html */
    private static final Pattern WAP_DETAIL = Pattern.compile("^https?://m\\.[^/]+/product/(?:(\\w+)/)?(\\w+)\\.html.*$");

    private UrlUtil() {
    }

    /**
     * The query parameters of url (decoded), empty when it has none.
     */
    public static HashMap<String, String> getParamsInMap(String url) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        int start = url.indexOf('?');
        String query = start < 0 ? url : url.substring(start + 1);
        int fragment = query.indexOf('#');
        if (fragment >= 0) {
            query = query.substring(0, fragment);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /**
     * The query parameters of url as a Bundle of strings, null when it has none.
     */
    public static Bundle getParamsInBundle(String url) {
        HashMap<String, String> map = getParamsInMap(url);
        if (map.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * For a product detail link: ["1" (PC page) or "2" (WAP page), productCode], or with a shop
     * ["1"|"2", shopCode, productCode]. Null for any other link.
     */
    public static ArrayList<String> pcOrWapDetailUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String kind;
        Matcher m = PC_DETAIL.matcher(url);
        if (m.matches()) {
            kind = "1";
        } else {
            m = WAP_DETAIL.matcher(url);
            if (!m.matches()) {
                return null;
            }
            kind = "2";
        }
        ArrayList<String> list = new ArrayList<String>();
        list.add(kind);
        if (m.group(1) != null) {
            list.add(m.group(1));
        }
        list.add(m.group(2));
        return list;
    }

    /**
     * Whether url is an http(s) link into the app's own domain (that of its main web address).
     */
    public static boolean verifyUrlPrefix(String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        String ownHost = config == null || config.mUrl == null ? null : Uri.parse(config.mUrl).getHost();
        if (host == null || ownHost == null) {
            return false;
        }
        String[] labels = ownHost.split("\\.");
        String domain = labels.length >= 2 ? labels[labels.length - 2] + "." + labels[labels.length - 1] : ownHost;
        return host.equals(domain) || host.endsWith("." + domain);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
