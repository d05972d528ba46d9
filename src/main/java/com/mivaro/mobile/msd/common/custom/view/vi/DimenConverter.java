package com.mivaro.mobile.msd.common.custom.view.vi;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.msd.SuningApplication;

/**
 * Turns sizes of the 750 pixel wide design into pixels of this screen, in proportion to its
 * width.
 */
public final class DimenConverter {

    private static final double DESIGN_WIDTH = 750.0;
    private static final DimenConverter INSTANCE = new DimenConverter();

    private DimenConverter() {
    }

    public static DimenConverter getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return SuningApplication.getInstance().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** Screen pixels per design pixel. */
    public float getScale() {
        return (float) (getScreenWidth() / DESIGN_WIDTH);
    }

    /** A design size in screen pixels. */
    public double scale(double designSize) {
        return designSize * getScale();
    }

    public double convertSize(double designSize) {
        return scale(designSize);
    }

    public void setViewWidth(View view, double designWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = (int) scale(designWidth);
            view.setLayoutParams(params);
        }
    }

    public void setViewHeight(View view, double designHeight) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = (int) scale(designHeight);
            view.setLayoutParams(params);
        }
    }

    /** Gives the view the height of the design size. */
    public void adjustSize(View view, double designHeight) {
        setViewHeight(view, designHeight);
    }
}
