package com.mivaro.mobile.common.utils;

import android.text.TextUtils;

/** Picture urls at a given size. */
public class ImageUrlUtils {

    /**
     * The picture server serves a picture at a size when "_widthwxheighth" is put before the
     * extension: "a/b.jpg" at 500 by 400 gives "a/b_500w_400h.jpg". Urls without an extension
     * are returned as they are.
     */
    public static String getSizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        String rest = query >= 0 ? url.substring(query) : "";
        int dot = path.lastIndexOf('.');
        if (dot <= path.lastIndexOf('/')) {
            return url;
        }
        return path.substring(0, dot) + "_" + width + "w_" + height + "h" + path.substring(dot) + rest;
    }
}
