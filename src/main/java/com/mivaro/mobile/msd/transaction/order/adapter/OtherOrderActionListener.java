/*
 * Callback offering an action with no argument and an action that takes a string value.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

public interface OtherOrderActionListener {
    void onAction();
    void onActionWithValue(String value);
}
