package com.mivaro.mobile.transfersdk.pay.common.util;

import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;

/**
 * Resources of the host application (see ResourceUtils).
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    public static int getColor(int resId) {
        return ResourceUtils.getColor(resId);
    }
}
