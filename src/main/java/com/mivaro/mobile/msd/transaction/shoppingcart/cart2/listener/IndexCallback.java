/*
 * Single-method callback that reports a new integer index to its listener.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener;

public interface IndexCallback {
    void onIndexChanged(int index);
}
