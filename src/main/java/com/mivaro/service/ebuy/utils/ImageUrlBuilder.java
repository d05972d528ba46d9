package com.mivaro.service.ebuy.utils;

import android.text.TextUtils;

import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * Builds the image server's urls of commodity pictures and CMS images.
 * A commodity picture is "{host}uimg/b2c/newcatentries/{supplier}-{code}_{index}_{size}x{size}.jpg";
 * codes are padded to 18 digits with leading zeros.
 */
public final class ImageUrlBuilder {

    private static final String DEFAULT_SUPPLIER = "0000000000";

    private ImageUrlBuilder() {
    }

    /**
     * The prefix of CMS image paths.
     */
    public static String getCMSImgPrefixURI() {
        return SuningUrl.IMAGE_SUNING_CN;
    }

    private static String fullCode(String code) {
        if (code == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = code.length(); i < 18; i++) {
            sb.append('0');
        }
        return sb.append(code).toString();
    }

    private static String build(String code, String supplier, int index, String size, int imageFlag) {
        StringBuilder sb = new StringBuilder(SuningUrl.IMAGE_SUNING_CN)
                .append("uimg/b2c/newcatentries/")
                .append(TextUtils.isEmpty(supplier) ? DEFAULT_SUPPLIER : supplier).append('-')
                .append(fullCode(code)).append('_').append(index)
                .append('_').append(size).append('x').append(size).append(".jpg");
        if (imageFlag > 0) {
            sb.append("?ver=").append(imageFlag);
        }
        return sb.toString();
    }

    public static String buildImgURI(String code, int index, int size) {
        return build(code, DEFAULT_SUPPLIER, index, String.valueOf(size), 0);
    }

    public static String buildImgURI(String code, int index, String size, int imageFlag) {
        return build(code, DEFAULT_SUPPLIER, index, size, imageFlag);
    }

    public static String buildImgMoreURI(String code, String supplierCode, int index, int size) {
        return build(code, supplierCode, index, String.valueOf(size), 0);
    }

    public static String buildUrl(String code, int index, String size, int imageFlag) {
        return build(code, DEFAULT_SUPPLIER, index, size, imageFlag);
    }

    public static String buildImageUrl(String code, int index, String size, int imageFlag) {
        return build(code, DEFAULT_SUPPLIER, index, size, imageFlag);
    }

    /**
     * A picture of width x height; a code that is already a url gets the size appended.
     */
    public static String buildImageUrl(String code, String width, String height, int imageFlag) {
        if (code != null && (code.startsWith("http://") || code.startsWith("https://"))) {
            return code + (code.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
        }
        return build(code, DEFAULT_SUPPLIER, 1, width, imageFlag);
    }
}
