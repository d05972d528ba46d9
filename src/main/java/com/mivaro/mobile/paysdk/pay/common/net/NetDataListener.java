package com.mivaro.mobile.paysdk.pay.common.net;

/**
 * Receives the result of one cashier request.
 */
public interface NetDataListener<T> {

    void onUpdate(T data);
}
