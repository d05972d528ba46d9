package com.mivaro.mobile.components.view.wheel;

/** Told when a wheel starts and stops scrolling. */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
