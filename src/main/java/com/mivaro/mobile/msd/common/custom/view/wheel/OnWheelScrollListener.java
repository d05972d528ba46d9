package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * Told when scrolling starts and stops, of a WheelView or of an AbstractWheel.
 */
public interface OnWheelScrollListener extends WheelScrollListener {

    void onScrollingStarted(AbstractWheel wheel);

    void onScrollingFinished(AbstractWheel wheel);
}
