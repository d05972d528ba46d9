package com.mivaro.mobile.paysdk.pay.common.utils;

/**
 * Same as ResUtil, under the name the channel adapters use.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return ResUtil.getString(resId);
    }

    /** The string with its format arguments filled in. */
    public static String getString(int resId, Object... formatArgs) {
        return ResUtil.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ResUtil.getColor(resId);
    }
}
