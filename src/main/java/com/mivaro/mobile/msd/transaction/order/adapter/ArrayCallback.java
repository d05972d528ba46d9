/*
 * Callback interface that is handed an array of strings through accept.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

public interface ArrayCallback {
    void accept(String[] data);
}
