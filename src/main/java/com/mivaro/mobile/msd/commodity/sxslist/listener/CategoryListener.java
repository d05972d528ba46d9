package com.mivaro.mobile.msd.commodity.sxslist.listener;

/**
 * Told the width of one catalog tab once it is known.
 */
public interface CategoryListener {
    void onTabWidthMeasured(int itemWidth);
}
