package com.mivaro.mobile.msd.components.transcart;

/**
 * The outcome of a cart request: begun, done (with its result, usually the answer's JSON) or failed
 * (message and kind).
 */
public interface OnCartResult<T> {
    void onBegin();

    void onSuccess(T result);

    void onFailed(String error, int type);
}
