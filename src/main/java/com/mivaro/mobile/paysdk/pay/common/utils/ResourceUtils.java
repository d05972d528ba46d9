package com.mivaro.mobile.paysdk.pay.common.utils;

/**
 * Same as ResUtil, under the name the channel adapters use.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ResUtil.getString(resId);
    }

    public static int getColor(int resId) {
        return ResUtil.getColor(resId);
    }
}
