package com.mivaro.mobile.msd.base.home.customview.bannerview.listener;

import android.view.View;

/**
 * Some basic page state listeners
 */
public interface PageStateListener
{
    // the page is in the middle of swiping to the left
    public void onSwipeLeft(View page);

    // the page is in the middle of swiping to the right
    public void onSwipeRight(View page);

    // the page is at the leftmost or rightmost
    public void onPageEdge(View page);

    // the page is in the middle of the stack / screen / viewpager
    public void onPageCenter(View page);
}
