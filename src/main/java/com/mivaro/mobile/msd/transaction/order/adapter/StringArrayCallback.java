/*
 * Single-method callback that is handed a string array through accept.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

public interface StringArrayCallback {
    void accept(String[] data);
}
