package com.mivaro.mobile.msd.commodity.category.customview;

/**
 * Told when the first visible group of an expandable list changes; initData is true for the
 * report made when the list is first laid out with data.
 */
public interface ScrollPositionListener {
    void onFirstVisibleGroupChanged(int firstVisibleGroupPos, boolean initData);
}
