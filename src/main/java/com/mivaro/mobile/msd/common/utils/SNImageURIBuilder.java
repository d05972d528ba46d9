package com.mivaro.mobile.msd.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.network.UrlConfig;

/**
 * The address of a picture at a size: a path relative to the image host is joined to it, and
 * the width and height go along as parameters.
 */
public class SNImageURIBuilder extends ImageURIBuilder {

    public static String buildImgURI(String imageUrl, int width, int height) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        String url = imageUrl.trim();
        if (url.startsWith("//")) {
            url = "http:" + url;
        } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
            String host = UrlConfig.IMAGE_BASE_URL;
            url = url.startsWith("/") && host.endsWith("/") ? host + url.substring(1) : host + url;
        }
        if (width <= 0 || height <= 0) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
    }
}
