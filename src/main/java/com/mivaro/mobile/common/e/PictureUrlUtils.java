package com.mivaro.mobile.common.e;

import android.text.TextUtils;

import com.mivaro.mobile.common.utils.ImageUrlUtils;

/** Picture urls for the picture server. */
public class PictureUrlUtils {

    /** The server's format value that asks for the picture as webp. */
    private static final int FORMAT_WEBP = 2;

    /** The picture as the url names it; an url without scheme ("//host/a.jpg") gets https. */
    public static String withScheme(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    /** The picture at width by height pixels. */
    public static String getSizedUrl(String url, int width, int height) {
        return ImageUrlUtils.getSizedUrl(withScheme(url), width, height);
    }

    /** The picture at width by height pixels in the given format (2: webp, else as stored). */
    public static String getSizedUrl(String url, int width, int height, int format) {
        String sized = getSizedUrl(url, width, height);
        if (format != FORMAT_WEBP || TextUtils.isEmpty(sized)) {
            return sized;
        }
        return sized + (sized.contains("?") ? "&" : "?") + "format=webp";
    }
}
