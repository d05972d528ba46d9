/*
 * Single-method callback that hands one string result back to its caller.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.listener;

public interface StringCallback {
    void onResult(String result);
}
