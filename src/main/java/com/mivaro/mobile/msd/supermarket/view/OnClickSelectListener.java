package com.mivaro.mobile.msd.supermarket.view;

/**
 * Told while the list scrolls because a category was picked (not because the user scrolled it).
 */
public interface OnClickSelectListener {

    void setClickSelecting(boolean clickSelecting);
}
