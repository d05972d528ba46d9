package com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview;

/**
 * Told by FloorScrollView when a fling overscrolls: the current floor and the scroll position
 * relative to that floor's start.
 */
public interface OnPullListener {

    void onPull(int floor, int offset);
}
