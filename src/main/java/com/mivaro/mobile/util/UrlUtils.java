package com.mivaro.mobile.util;

import android.os.Bundle;

import com.mivaro.dl.ebuy.utils.UrlUtil;

import java.util.ArrayList;

/**
 * The links that the module router reads: their query parameters, and the product detail links.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The decoded query parameters of url as strings.
     */
    public static Bundle parseUrlParams(String url) {
        return UrlUtil.getParamsInBundle(url);
    }

    /**
     * For a product detail link: its kind ("1" pc, "2" wap), the shop code when it names one, and
     * the product code; null for any other link.
     */
    public static ArrayList<String> parseProductArgs(String url) {
        return UrlUtil.pcOrWapDetailUrl(url);
    }
}
