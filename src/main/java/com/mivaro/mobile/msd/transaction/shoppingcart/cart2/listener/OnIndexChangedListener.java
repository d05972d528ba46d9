package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener;

/**
 * Tells which button or entry of a popup was chosen.
 */
public interface OnIndexChangedListener {

    void onIndexChanged(int newIndex);
}
