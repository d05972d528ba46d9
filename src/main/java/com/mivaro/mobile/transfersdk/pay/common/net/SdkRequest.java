package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

import java.util.Map;

/**
 * A form-posted request whose answer is read as a NetResponse (see SdkJsonRequest).
 */
public class SdkRequest extends SdkJsonRequest {

    public SdkRequest(int method, String url, Map<String, String> params, Listener<NetResponse> listener,
                      ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }
}
