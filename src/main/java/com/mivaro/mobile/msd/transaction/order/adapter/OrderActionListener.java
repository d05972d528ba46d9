/*
 * Callback with two entries, one taking no argument and one taking a string.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

public interface OrderActionListener {
    void onAction();
    void onActionWithValue(String value);
}
