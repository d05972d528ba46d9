/*
 * Page scroll listener for the activity indicator that ignores every scroll callback, so scrolling
 * the indicator adds no custom effect.
 */
package com.mivaro.mobile.msd.commodity.limit.ui;

import android.view.View;

import com.mivaro.mobile.msd.commodity.sxslist.view.viewpagerIndicator.IndicatorClickListener;

public class LimitTransitionListener implements IndicatorClickListener.PageScrollListener {

    public LimitTransitionListener() {
    }

    @Override
    public void onPageScrolled(View itemView, int itemPosition, float moveDistance) {
    }
}
