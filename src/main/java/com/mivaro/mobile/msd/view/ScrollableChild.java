package com.mivaro.mobile.msd.view;

/**
 * A child of WebViewPager that tells whether it can still scroll horizontally itself.
 */
public interface ScrollableChild {

    /**
     * @param direction negative for towards the left edge, positive for towards the right
     */
    boolean canScrollHorizontallyBy(int direction);
}
