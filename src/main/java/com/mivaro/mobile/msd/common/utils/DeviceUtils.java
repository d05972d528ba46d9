package com.mivaro.mobile.msd.common.utils;

import android.content.Context;

/**
 * Screen measures of the device.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
