package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * Told when the user starts and stops scrolling a WheelView.
 */
public interface WheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
