package com.mivaro.mobile.paysdk.kernel.utils.net;

/**
 * Receives the reply of one request, typed; a failed request arrives with its error set.
 */
public interface DataObserver<T> {

    void onUpdate(T data);
}
