package com.mivaro.mobile.msd.common.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query parameters of the pages' links, the link without its query, and the product detail links
 * of the shop's web pages that the app opens natively.
 */
public final class UrlUtil {

    /** pc: product.host/[shop/]code.html; wap: m.host/product/[shop/]code.html */
    private static final Pattern PC_DETAIL = Pattern.compile(
            "^https?://product\\.[^/]+/(?:(\\d+)/)?(\\d+)\\.html.*$");
    private static final Pattern WAP_DETAIL = Pattern.compile(
            "^https?://m\\.[^/]+/product/(?:(\\d+)/)?(\\d+)\\.html.*$");

    private UrlUtil() {
    }

    /** The decoded query parameters of url (the part after '?', or url itself when it has none). */
    public static HashMap<String, String> getParamsInMap(String url) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        String query = url;
        int mark = url.indexOf('?');
        if (mark >= 0) {
            query = url.substring(mark + 1);
        }
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            params.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
        }
        return params;
    }

    public static Bundle getParamsInBundle(String url) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : getParamsInMap(url).entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static String getUrlWithoutParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int mark = url.indexOf('?');
        return mark >= 0 ? url.substring(0, mark) : url;
    }

    /** Only web links may be loaded into the pages. */
    public static boolean verifyUrlPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * For a product detail link of the pc or wap site: [site, code] or [site, shop code, code],
     * site being "pc" or "wap"; an empty list for any other link.
     */
    public static ArrayList<String> pcOrWapDetailUrl(String url) {
        ArrayList<String> result = new ArrayList<String>();
        if (TextUtils.isEmpty(url)) {
            return result;
        }
        Matcher matcher = PC_DETAIL.matcher(url);
        String site = "pc";
        if (!matcher.matches()) {
            matcher = WAP_DETAIL.matcher(url);
            site = "wap";
            if (!matcher.matches()) {
                return result;
            }
        }
        result.add(site);
        if (matcher.group(1) != null) {
            result.add(matcher.group(1));
        }
        result.add(matcher.group(2));
        return result;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }
}
