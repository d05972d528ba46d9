package com.mivaro.mobile.paysdk.kernel.utils.net;

/**
 * Receives the result of one kernel request.
 */
public interface NetDataListener {

    void onUpdate(Object data);
}
