package com.mivaro.mobile.msd.common.custom.view.wheel;

/**
 * The texts that a WheelView draws.
 */
public interface WheelAdapter {

    int getItemsCount();

    /** The text of the item, or null when index is out of range. */
    String getItemText(int index);

    /** The length of the longest text, or -1 when unknown. */
    int getMaximumLength();
}
