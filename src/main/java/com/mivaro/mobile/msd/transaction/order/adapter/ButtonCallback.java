/*
 * Callback interface that is handed one string tag through accept.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

public interface ButtonCallback {
    void accept(String tag);
}
