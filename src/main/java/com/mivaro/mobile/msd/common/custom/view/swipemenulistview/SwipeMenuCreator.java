package com.mivaro.mobile.msd.common.custom.view.swipemenulistview;

/**
 * Fills the swipe menu of each row.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
