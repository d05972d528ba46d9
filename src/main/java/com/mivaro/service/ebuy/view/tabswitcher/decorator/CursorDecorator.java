/*
 * Holds the cursor's settings (mode, drawable resource ID, color, padding and underline height)
 * with chained setters that return this. Each size exists in two forms: the dp setters store the
 * dp value and convert it to pixels by multiplying by the screen density and truncating, while the
 * px setters overwrite only the pixel field. Whichever setter runs last decides the pixel value
 * that the getters return.
 */
package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.graphics.Color;
import android.util.DisplayMetrics;

public class CursorDecorator {
    private DisplayMetrics mDisplayMetrics;

    // 光标位置模式
    private CursorDecorator$CursorMode mCursorMode = CursorDecorator$CursorMode.UNDERLINE;

    // 光标资源ID
    private int mCursorResId = -1;
    // 光标的颜色
    private String mCursorColor = "#f29400";
    // 光标的横向左右Padding值(单位:dp)
    private int mCursorXPaddingDp = 0;
    // 光标的纵向上下Padding值(单位:dp)
    private int mCursorYPaddingDp = 0;
    // 线条高度
    private int mLineHeightDp = 3;

    // 光标的横向左右Padding值(单位:px)
    private int mCursorXPadding;
    // 光标的纵向上下Padding值(单位:px)
    private int mCursorYPadding;
    // 线条高度(单位:px)
    private int mLineHeight;

    protected CursorDecorator(DisplayMetrics displayMetrics) {
        this.mDisplayMetrics = displayMetrics;
        // Converts the dp defaults to pixels; at density 3.0 the 3 dp line becomes 9 px and both
        // paddings stay 0 px.
        setLineHeightDp(mLineHeightDp);
        setCursorXPaddingDp(mCursorXPaddingDp);
        setCursorYPaddingDp(mCursorYPaddingDp);
    }

    public CursorDecorator$CursorMode getCursorMode() {
        return mCursorMode;
    }

    public int getCursorXPadding() {
        return mCursorXPadding;
    }

    public int getCursorYPadding() {
        return mCursorYPadding;
    }

    public int getCursorHeight() {
        // Only the two underline modes have a line height; the focus-rectangle modes report -1.
        if (mCursorMode != CursorDecorator$CursorMode.UNDERLINE && mCursorMode != CursorDecorator$CursorMode.UNDERLINE_WRAP) {
            return -1;
        }
        return mLineHeight;
    }

    public int getCursorResId() {
        return mCursorResId;
    }

    public int getCursorColor() {
        // Color.parseColor throws IllegalArgumentException when the stored string cannot be
        // parsed.
        return Color.parseColor(mCursorColor);
    }

    public CursorDecorator setCursorMode(CursorDecorator$CursorMode mCursorMode) {
        this.mCursorMode = mCursorMode;
        return this;
    }

    public CursorDecorator setCursorResId(int resId) {
        mCursorResId = resId;
        return this;
    }

    public CursorDecorator setCursorColor(String color) {
        mCursorColor = color;
        return this;
    }

    public CursorDecorator setCursorXPaddingDp(int paddingDp) {
        // Negative values are ignored, leaving both the dp and px fields unchanged; the same rule
        // holds for every padding and height setter below.
        if (paddingDp >= 0) {
            mCursorXPaddingDp = paddingDp;
            // The cast truncates toward zero, so 1 dp at density 1.5 gives (int) 1.5 = 1 px.
            mCursorXPadding = (int) (mDisplayMetrics.density * mCursorXPaddingDp);
        }
        return this;
    }

    public CursorDecorator setCursorXPadding(int padding) {
        if (padding >= 0) {
            mCursorXPadding = padding;
        }
        return this;
    }

    public CursorDecorator setCursorYPaddingDp(int paddingDp) {
        if (paddingDp >= 0) {
            mCursorYPaddingDp = paddingDp;
            mCursorYPadding = (int) (mDisplayMetrics.density * mCursorYPaddingDp);
        }
        return this;
    }

    public CursorDecorator setCursorYPadding(int padding) {
        if (padding >= 0) {
            mCursorYPadding = padding;
        }
        return this;
    }

    public CursorDecorator setLineHeightDp(int height) {
        if (height >= 0) {
            mLineHeightDp = height;
            mLineHeight = (int) (mDisplayMetrics.density * mLineHeightDp);
        }
        return this;
    }

    public CursorDecorator setLineHeight(int height) {
        if (height >= 0) {
            mLineHeight = height;
        }
        return this;
    }
}
