package com.mivaro.mobile.paysdk.core.net;

/**
 * Receives the result of one SDK request; a failed request arrives as null where the sender says
 * so.
 */
public interface NetDataListener<T> {

    void onUpdate(T data);
}
