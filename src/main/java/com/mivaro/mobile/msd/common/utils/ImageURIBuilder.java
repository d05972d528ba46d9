/*
 * Builds product image URLs by joining the configured image server base, a path chosen by type, a
 * padded item id and a position-and-size file name. The string-type overload parses the type and
 * delegates to the four-argument builder, which always appends a from=mobile query. The
 * five-argument builder uses different path prefixes and may add a cleaned version timestamp
 * instead. getImageUrl picks the size from a quality flag and calls the five-argument builder.
 */
package com.mivaro.mobile.msd.common.utils;

import android.text.TextUtils;

import com.mivaro.mobile.msd.common.config.UrlConfig;

/**
 * 生成图片uri
 */
public class ImageURIBuilder {
    private final static String TAG = "ImageURIBuilder";

    /**
     * An empty or non-numeric type leaves itype at 0, so the b2c path is used; "1" selects the
     * cmws path.
     */
    public static String buildImgURI(String itemId, int iPosition, String pxSize, String type) {
        int itype = 0;
        if (!TextUtils.isEmpty(type)) {
            try {
                itype = Integer.valueOf(type);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return buildImgURI(itemId, iPosition, pxSize, itype);
    }
    
    /**
     * For any type except 1, the path is newcatentries followed by ten zeros and a dash before the
     * id.
     */
    public static String buildImgURI(String itemId, int iPosition, String pxSize, int type, String version) {
        String url = "";
        if (TextUtils.isEmpty(itemId))
            return url;
        StringBuffer buff = new StringBuffer();
        if (type == 1) {
            buff.append(UrlConfig.IMAGE_SERVERS + "uimg/cmws/catentries/");
        } else {
            buff.append(UrlConfig.IMAGE_SERVERS + "uimg/b2c/newcatentries/");
            buff.append("0000000000");
            buff.append("-");
        }
        // Ids shorter than 14 characters get nine zeros prepended, e.g. "123456789" becomes
        // "000000000123456789"; longer ids are used as given.
        if (itemId.length() < 14) {
            buff.append(("000000000" + itemId).trim());
            // Position 1 and size "400" give "_1_400x400.jpg".
            buff.append("_" + iPosition + "_" + pxSize + "x" + pxSize + ".jpg"); 
            
        } else {
            buff.append(itemId.trim());
            buff.append("_" + iPosition + "_" + pxSize + "x" + pxSize + ".jpg");
        }
        // Removing dashes, whitespace and colons turns a value such as "12:30:05" into "123005".
        if (!TextUtils.isEmpty(version)) {
            // 去掉时间戳中的 "-"、空白和 ":"
            buff.append("?versionTimestamp=" + version.replaceAll("-", "").replaceAll("\\s", "").replaceAll(":", ""));
        }
        url = buff.toString();
        return url;
    }

    /**
     * 拼接图片地址，目前存在多种地址拼接格式
     * 
     * @param itemId
     * @param iPosition 
     * @param pxSize
     * @param type
     *            1 使用 uimg/cmws/catentries/ 路径，其他使用 b2c/catentries/ 路径
     * @return 图片地址，itemId 为空时返回空字符串
     */
    public static String buildImgURI(String itemId, int iPosition, String pxSize, int type) {
        String url = "";
        if (TextUtils.isEmpty(itemId))
            return url;
        StringBuffer buff = new StringBuffer(UrlConfig.IMAGE_SERVERS);
        if (type == 1) {
            buff.append("uimg/cmws/catentries/");
        } else {
            buff.append("b2c/catentries/");
        }
        if (itemId.length() < 14) {
            buff.append(("000000000" + itemId).trim())
                    .append("_" + iPosition + "_" + pxSize + "x" + pxSize + ".jpg?from=mobile");
        } else {
            buff.append(itemId.trim()).append("_" + iPosition + "_" + pxSize + "x" + pxSize + ".jpg?from=mobile");
        }
        url = buff.toString();
        return url;
    }

    /**
     * 图片清晰度控制
     * @param defaultNum 商品编码
     * @param pxSize 高清时使用的尺寸
     * @param highNum 非高清时使用的尺寸
     * @param type
     * @param version
     * @return
     */
    public static String getImageUrl(String defaultNum, String pxSize, String highNum, int type, String version) {
        // pxSize is used when the flag is true, highNum otherwise; position is always 1.
        return SuningFunctionUtils.isGetHighQuality()
                ? buildImgURI(defaultNum, 1, pxSize, type, version)
                : buildImgURI(defaultNum, 1, highNum, type, version);
    }

}
