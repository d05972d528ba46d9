/*
 * Holds the tab strip's settings (tile mode, clickability, click listener, background color and
 * tab width) behind chained setters that each return this. Tab width is derived from the screen
 * width in the DisplayMetrics given at construction, divided by the tab count per screen. A later
 * setTabWidth call overrides that width in pixels, and a later count change recomputes it.
 */
package com.mivaro.service.ebuy.view.tabswitcher.decorator;

import android.graphics.Color;
import android.util.DisplayMetrics;

public class BaseDecorator {
    private DisplayMetrics mDisplayMetrics;

    // 拉伸模式
    private BaseDecorator$TileMode mTileMode = BaseDecorator$TileMode.SCROLL_AND_AVERAGE;
    // Tab是否可以点击
    private boolean mTabClickable = true;
    // Tab的点击监听器
    private BaseDecorator$TabClickListener mTabClickListener;

    // Tab 背景色
    private String mTabsBgColor = "#ffffff";
    // 一个屏幕内显示Tab数
    private double mTabCountInOneScreenWidth = 4.5f;
    // Tab滚动时保留下一个Tab的大小占Tab宽度的百分比
    private double mTabScrollRetainDxPercent = 2f;
    // Tab宽度(单位:px)
    private int mTabWidth;

    protected BaseDecorator(DisplayMetrics displayMetrics) {
        this.mDisplayMetrics = displayMetrics;
        // Computes mTabWidth from the default count of 4.5; on a 1080 px wide screen that gives
        // (int)(1080 / 4.5) = 240 px.
        setTabCountInOneScreenWidth(mTabCountInOneScreenWidth);
    }

    public BaseDecorator$TileMode getTileMode() {
        return mTileMode;
    }

    public boolean isTabClickable() {
        return mTabClickable;
    }

    public int getTabsBgColor() {
        // Color.parseColor throws IllegalArgumentException when the stored string is not a color
        // it accepts, such as "#ffffff".
        return Color.parseColor(mTabsBgColor);
    }

    public double getTabCountInOneScreenWidth() {
        return mTabCountInOneScreenWidth;
    }

    public double getTabScrollRetainDxPercent() {
        return mTabScrollRetainDxPercent;
    }

    public int getTabWidth() {
        return mTabWidth;
    }

    public BaseDecorator setTileMode(BaseDecorator$TileMode TileMode) {
        this.mTileMode = TileMode;
        return this;
    }

    public BaseDecorator setTabClickable(boolean mTabClickable) {
        this.mTabClickable = mTabClickable;
        return this;
    }

    public BaseDecorator setTabClickListener(BaseDecorator$TabClickListener mTabClickListener) {
        this.mTabClickListener = mTabClickListener;
        return this;
    }

    public BaseDecorator setTabsBgColor(String tabsBgColor) {
        mTabsBgColor = tabsBgColor;
        return this;
    }

    public BaseDecorator setTabCountInOneScreenWidth(double tabCountInOneScreenWidth) {
        // Values below 1e-5, including zero and negatives, are ignored and the previous count and
        // width are kept, so the division below never divides by zero.
        if (tabCountInOneScreenWidth < 1e-5) {
            //tabCount 不能为 0
            return this;
        }
        this.mTabCountInOneScreenWidth = tabCountInOneScreenWidth;
        mTabWidth = (int) (mDisplayMetrics.widthPixels / mTabCountInOneScreenWidth);
        return this;
    }

    public BaseDecorator setTabWidth(int tabWidth) {
        // Negative widths are ignored; zero is accepted.
        if (tabWidth >= 0) {
            mTabWidth = tabWidth;
        }
        return this;
    }

    public BaseDecorator setTabScrollRetainDxPercent(double tabScrollRetainDxPercent) {
        this.mTabScrollRetainDxPercent = tabScrollRetainDxPercent;
        return this;
    }

    public BaseDecorator$TabClickListener getTabClickListener() {
        return mTabClickListener;
    }
}
