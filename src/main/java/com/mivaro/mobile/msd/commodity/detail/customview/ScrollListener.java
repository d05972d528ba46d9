/*
 * Declares a callback that receives the current and previous horizontal and vertical scroll
 * offsets.
 */
package com.mivaro.mobile.msd.commodity.detail.customview;

/**
 * ScrollListener 滚动回调
 *
 */
public interface ScrollListener {

    void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
