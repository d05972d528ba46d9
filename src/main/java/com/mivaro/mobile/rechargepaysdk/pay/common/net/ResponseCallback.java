/*
 * Single-method callback through which the callback listeners hand a CashierBean, or null, to the
 * caller.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.net;

public interface ResponseCallback<T> {
    void onResult(T t);
}
