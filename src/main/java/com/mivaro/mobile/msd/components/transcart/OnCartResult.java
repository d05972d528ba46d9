package com.mivaro.mobile.msd.components.transcart;

/**
 * The outcome of a cart request: begun, done (with its result) or failed (message and kind).
 */
public interface OnCartResult {
    void onBegin();

    void onSuccess(Object result);

    void onFailed(String error, int type);
}
