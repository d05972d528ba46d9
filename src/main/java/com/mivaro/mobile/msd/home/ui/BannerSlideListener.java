package com.mivaro.mobile.msd.home.ui;

import com.mivaro.mobile.msd.home.view.bannerview.Tricks.OnPageChangeListener;

/**
 * Hands the banner's page changes on to the home page.
 */
class BannerSlideListener implements OnPageChangeListener {

    private final HomeActivity activity;

    BannerSlideListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.onPageScrollStateChanged(state);
    }
}
