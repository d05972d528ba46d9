package com.mivaro.mobile.sdk.network.bridge;

import org.apache.http.HttpEntity;

/** Receives the outcome of an http request. */
public interface IHttpListener {

    void onHttpSuccess(HttpEntity entity, Object... extra);

    void onHttpFailure(int errorType, String errorMsg, Object... extra);
}
