package com.mivaro.mobile.msd.view.swipemenulistview;

/** Told when the menu that a swipe opened on a row is tapped: which row, and which menu item. */
public interface SwipeMenuItemListener {
    void onMenuItemClick(int position, int index);
}
