package com.mivaro.mobile.ebuy.snsdk.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * A request whose answer is handed on as the raw bytes.
 */
public class SuningByteArrayRequest extends SuningRequest<byte[]> {

    public SuningByteArrayRequest(int method, String url, String requestBody,
                                  Response.Listener<byte[]> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
}
