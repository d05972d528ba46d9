package com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator;

import android.view.View;

/**
 * What an indicator draws to mark the selected tab: a view of the given size, placed by its
 * gravity at the tab's bottom, top, or centre (behind the tab text for CENTENT_BACKGROUND).
 */
public interface ScrollBar {

    enum Gravity {
        TOP, TOP_FLOAT, BOTTOM, BOTTOM_FLOAT, CENTENT, CENTENT_BACKGROUND
    }

    /** The bar's height for a tab of this height. */
    int getIndicatorHeight(int tabHeight);

    /** The bar's width for a tab of this width. */
    int getIndicatorWidth(int tabWidth);

    View getSlideView();

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
