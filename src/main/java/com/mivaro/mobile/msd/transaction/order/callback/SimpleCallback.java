/*
 * Callback for order operations that either succeed or fail with a code and message.
 */
package com.mivaro.mobile.msd.transaction.order.callback;

public interface SimpleCallback {

    void onSuccess();

    void onFailure(int code, String message);
}
