/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

public interface ResultCallback<T> {

    void onResult(T result);
}
