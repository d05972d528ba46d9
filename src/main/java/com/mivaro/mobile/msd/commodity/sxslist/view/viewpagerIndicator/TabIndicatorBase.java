package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.content.Context;
import android.view.View;

/**
 * A scroll bar of one colour and a fixed height, as wide as the tab, drawn at the tab's bottom.
 */
public class TabIndicatorBase implements ScrollBar {
    protected View view;
    protected int color;
    protected int height;
    protected Gravity gravity = Gravity.BOTTOM;

    public TabIndicatorBase(Context context, int color, int height) {
        this.view = new View(context);
        this.color = color;
        this.height = height;
        view.setBackgroundColor(color);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        view.setBackgroundColor(color);
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public int getIndicatorHeight(int tabHeight) {
        return height == 0 ? tabHeight : height;
    }

    @Override
    public int getIndicatorWidth(int tabWidth) {
        return tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
