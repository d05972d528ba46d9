package com.mivaro.mobile.msd.detail.utils;

/**
 * A recommended goods' picture address at a width (a square).
 */
public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    public static String getSizedImageUrl(String url, int width) {
        return ImageUrlUtil.resizeUrl(url, width);
    }
}
