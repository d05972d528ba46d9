package com.mivaro.mobile.epa.kits.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen values of the device, read once from the application's display metrics.
 */
public class App_Config {

    /** Display density, 1 until init has run. */
    public static float APP_MOBILE_DENSITY = 1f;
    public static int APP_MOBILE_WIDTH;
    public static int APP_MOBILE_HEIGHT;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        APP_MOBILE_DENSITY = metrics.density;
        APP_MOBILE_WIDTH = metrics.widthPixels;
        APP_MOBILE_HEIGHT = metrics.heightPixels;
    }
}
