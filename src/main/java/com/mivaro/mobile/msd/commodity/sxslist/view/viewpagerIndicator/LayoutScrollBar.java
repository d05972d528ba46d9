package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A scroll bar made from a layout. The layout's own width and height are used when it gives them,
 * else the tab's.
 */
public class LayoutScrollBar implements ScrollBar {
    protected View view;
    protected Gravity gravity;
    private int width;
    private int height;

    public LayoutScrollBar(Context context, int layoutId, Gravity gravity) {
        FrameLayout parent = new FrameLayout(context);
        this.view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.gravity = gravity;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            width = params.width;
            height = params.height;
        }
    }

    @Override
    public int getIndicatorHeight(int tabHeight) {
        return height > 0 ? height : tabHeight;
    }

    @Override
    public int getIndicatorWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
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
