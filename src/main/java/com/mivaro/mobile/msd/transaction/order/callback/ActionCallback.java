/*
 * Callback for order actions that either succeed or fail with a code and message.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

/**
 * 回调
 */
public interface ActionCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
