package com.mivaro.mobile.common.e;

/** Picture urls of the CMS pictures; the same as {@link PictureUrlUtils}. */
public class CmsPictureUrlUtils {

    /** The picture at width by height pixels. */
    public static String getSizedUrl(String url, int width, int height) {
        return PictureUrlUtils.getSizedUrl(url, width, height);
    }
}
