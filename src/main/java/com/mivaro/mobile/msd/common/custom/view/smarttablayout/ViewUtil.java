package com.mivaro.mobile.msd.common.custom.view.smarttablayout;

import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Edges, paddings and margins of the tabs, right to left aware.
 */
final class ViewUtil {

    private ViewUtil() {
    }

    static boolean isLayoutRtl(View v) {
        return ViewCompat.getLayoutDirection(v) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    static int getWidth(View v) {
        return v == null ? 0 : v.getWidth();
    }

    static int getMeasuredWidth(View v) {
        return v == null ? 0 : v.getMeasuredWidth();
    }

    static int getWidthWithMargin(View v) {
        return getWidth(v) + getMarginHorizontally(v);
    }

    /** The leading edge of the view, inside its padding when withoutPadding. */
    static int getStart(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        if (isLayoutRtl(v)) {
            return withoutPadding ? v.getRight() - getPaddingStart(v) : v.getRight();
        }
        return withoutPadding ? v.getLeft() + getPaddingStart(v) : v.getLeft();
    }

    /** The trailing edge of the view, inside its padding when withoutPadding. */
    static int getEnd(View v, boolean withoutPadding) {
        if (v == null) {
            return 0;
        }
        if (isLayoutRtl(v)) {
            return withoutPadding ? v.getLeft() + getPaddingEnd(v) : v.getLeft();
        }
        return withoutPadding ? v.getRight() - getPaddingEnd(v) : v.getRight();
    }

    static int getEndPosition(View v) {
        return getEnd(v, false);
    }

    static int getPaddingStart(View v) {
        return v == null ? 0 : ViewCompat.getPaddingStart(v);
    }

    static int getPaddingEnd(View v) {
        return v == null ? 0 : ViewCompat.getPaddingEnd(v);
    }

    static int getMarginStart(View v) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return MarginLayoutParamsCompat.getMarginStart((ViewGroup.MarginLayoutParams) v.getLayoutParams());
    }

    static int getMarginEnd(View v) {
        if (v == null || !(v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return 0;
        }
        return MarginLayoutParamsCompat.getMarginEnd((ViewGroup.MarginLayoutParams) v.getLayoutParams());
    }

    static int getMarginHorizontally(View v) {
        return getMarginStart(v) + getMarginEnd(v);
    }
}
