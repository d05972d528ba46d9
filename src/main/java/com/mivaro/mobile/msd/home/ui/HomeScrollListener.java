package com.mivaro.mobile.msd.home.ui;

import com.mivaro.mobile.msd.base.home.customview.FloorScrollView;

/**
 * Stops the banner while the home page is scrolled down past it and starts it again at the top.
 */
class HomeScrollListener implements FloorScrollView.ScrollChangeListener {

    private final HomeActivity activity;

    HomeScrollListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY, int currentFloor) {
        if (activity.bannerSlider == null) {
            return;
        }
        if (y > activity.bannerSlider.getHeight() && oldY <= activity.bannerSlider.getHeight()) {
            activity.bannerSlider.stopAutoCycle();
        } else if (y <= activity.bannerSlider.getHeight() && oldY > activity.bannerSlider.getHeight()) {
            activity.bannerSlider.startAutoCycle();
        }
    }
}
