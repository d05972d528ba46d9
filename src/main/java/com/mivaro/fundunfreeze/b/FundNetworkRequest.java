package com.mivaro.fundunfreeze.b;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.fundunfreeze.d.AppInfo;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the fund unfreeze module: it carries the module's client tag and type, and extra
 * headers when given.
 */
public class FundNetworkRequest extends NetworkBeanRequest {

    private final Map<String, String> extraHeaders;

    public FundNetworkRequest(int method, String url, Map<String, String> headers,
                              Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.extraHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put("clientTag", AppInfo.getClientTag());
        headers.put("clientType", AppInfo.getClientType());
        if (extraHeaders != null) {
            headers.putAll(extraHeaders);
        }
        return headers;
    }
}
