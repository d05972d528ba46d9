package com.mivaro.mobile.msd.display.channel.utils;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.network.UrlConfig;

/**
 * A CMS picture's address: CMS gives a path on the image host, or a full address.
 */
public final class ImageUtils2 {

    private ImageUtils2() {
    }

    public static String toImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        if (path.startsWith("//")) {
            return "https:" + path;
        }
        String host = UrlConfig.imageUrl == null ? "" : UrlConfig.imageUrl;
        return host.endsWith("/") && path.startsWith("/") ? host + path.substring(1) : host + path;
    }
}
