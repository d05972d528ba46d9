/*
 * Single-method callback that receives one string value through accept.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

public interface TextCallback {
    void accept(String data);
}
