package com.mivaro.mobile.msd.host.vi;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen data the vi sizing works from, read once from the context's display metrics.
 */
class ViDataDelivery {

    int mScreenWidth;
    int mScreenHeight;
    float mDensity;

    ViDataDelivery(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mDensity = metrics.density;
    }
}
