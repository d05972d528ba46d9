package com.mivaro.mobile.rechargepaysdk.pay.common.utils;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;

/**
 * Resources of the host application (see ResourceUtil).
 */
public class ResourceHelper {

    public static String getString(int resId) {
        return ResourceUtil.getString(resId);
    }

    public static int getColor(int resId) {
        return ResourceUtil.getColor(resId);
    }
}
