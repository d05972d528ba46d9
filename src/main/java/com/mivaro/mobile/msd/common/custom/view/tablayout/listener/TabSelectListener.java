package com.mivaro.mobile.msd.common.custom.view.tablayout.listener;

/**
 * Told when a tab of a SegmentTabLayout is tapped.
 */
public interface TabSelectListener {

    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
