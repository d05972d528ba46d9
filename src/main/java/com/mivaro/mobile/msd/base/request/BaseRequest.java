package com.mivaro.mobile.msd.base.request;

import com.mivaro.dl.ebuy.dynamicload.request.JSONRequest;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.sdk.network.bridge.IHttpListener;

/**
 * A JSON request of the app: runs with the application's context and answers to the listener
 * given.
 */
public abstract class BaseRequest extends JSONRequest {

    public BaseRequest(IHttpListener listener) {
        super(listener, SuningApplication.getInstance());
    }
}
