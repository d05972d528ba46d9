package com.mivaro.mobile.transfersdk.pay.cashierpay.request;

import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.common.net.NetCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

/**
 * Sends one of a helper's requests, chosen by its code; the answer's payload is parsed into
 * tClass.
 */
public abstract class BaseRequestHelper<T> {

    public abstract void sendRequest(Bundle b, int whichRequest, NetCallback<NetResponse> callback, Class<T> tClass);
}
