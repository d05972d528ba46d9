package com.mivaro.mobile.paysdk.pay.common.net;

/**
 * Is told each time the Observable it watches has new data.
 */
public interface Observer<T> {

    void update(Observable<T> observable, T data);
}
