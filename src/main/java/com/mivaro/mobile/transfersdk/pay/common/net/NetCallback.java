package com.mivaro.mobile.transfersdk.pay.common.net;

/**
 * Receives the answer of a certificate request; null when the request failed.
 */
public interface NetCallback<T> {
    void onResult(T result);
}
