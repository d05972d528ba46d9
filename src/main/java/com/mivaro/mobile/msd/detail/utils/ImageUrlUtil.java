package com.mivaro.mobile.msd.detail.utils;

import com.mivaro.mobile.common.utils.ImageUrlUtils;

/**
 * A goods picture's address at a width (a square).
 */
public final class ImageUrlUtil {

    private ImageUrlUtil() {
    }

    public static String resizeUrl(String url, int width) {
        return ImageUrlUtils.getSizedUrl(url, width, width);
    }
}
