/*
 * Receives the confirmed selection as the day, a space, then the hour.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.dialog;

public interface OnTimeSelectedListener {
    void onTimeSelected(String str);
}
