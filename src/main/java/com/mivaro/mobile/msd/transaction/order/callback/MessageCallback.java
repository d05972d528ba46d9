/*
 * Callback for order requests that return a message on success.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

public interface MessageCallback {

    void onSuccess(String message);

    void onFailure(int code, String message);
}
