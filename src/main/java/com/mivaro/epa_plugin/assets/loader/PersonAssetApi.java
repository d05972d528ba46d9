/*
 * Sends encrypted customer-asset queries as GET requests and passes replies straight to the
 * caller's listener. Both methods encrypt a JSON object holding custNo and a fixed channelId of
 * "02", URL-encode it as data, and append it with the service name to a path under baseUrl. The
 * caller's listener is kept in a field so that the overriding onErrorResponse, registered as error
 * listener, can report failures as null.
 */
package com.mivaro.epa_plugin.assets.loader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonAssetApi extends BaseRequestListener {
    /**
     * 查询个人资产信息
     */
    public void queryPersonAssets(Response.Listener<ApiResponse> listener) {
        try {
            // Overwrites the listener of any earlier call, so an error from a request still in
            // flight is reported to this newer listener.
            this.listener = listener;

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            nameValuePairs.add(new BasicNameValuePair("service", "query_Person_Assets"));
            Map<String, String> params = new HashMap<>();
            params.put("custNo", AccountUtils.getCustNo());
            params.put("channelId", "02");
            String encrypt = CryptoUtils.encrypt(new JSONObject(params).toString());
            // The ciphertext is URL-encoded here before being handed to appendQuery with the other
            // pairs.
            nameValuePairs.add(new BasicNameValuePair("data",
                    URLEncoder.encode(encrypt, "UTF-8")));
            String url = appendQuery(ConfigNetwork.getInstance().baseUrl,
                    "account/queryPersonAssets.do?",
                    nameValuePairs);
            EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET, url,
                    null, listener, this);
            RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so URLEncoder does not throw for
            // it here.
            Logger.logWarning(e);
        }
    }

    /**
     * 查询时间范围内的收益情况
     */
    public void queryIncomeAnalysis(Response.Listener<ApiResponse> listener) {
        try {
            this.listener = listener;

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            // The service name and payload are the same as in queryPersonAssets; only the endpoint
            // path differs.
            nameValuePairs.add(new BasicNameValuePair("service", "query_Person_Assets"));
            Map<String, String> params = new HashMap<>();
            params.put("custNo", AccountUtils.getCustNo());
            params.put("channelId", "02");
            String encrypt = CryptoUtils.encrypt(new JSONObject(params).toString());

            nameValuePairs.add(new BasicNameValuePair("data",
                    URLEncoder.encode(encrypt, "UTF-8")));

            String url = appendQuery(ConfigNetwork.getInstance().baseUrl,
                    "account/queryIncomeAnalysis.do?",
                    nameValuePairs);
            EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET, url,
                    null, listener, this);
            RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
        } catch (UnsupportedEncodingException e) {
            Logger.logWarning(e);
        }
    }

    private Response.Listener<ApiResponse> listener;

    @Override
    public void onErrorResponse(VolleyError error) {
        // Runs the base handling first, then gives the stored listener null, so a listener sees
        // null for a network failure.
        super.onErrorResponse(error);
        if (listener != null) {
            listener.onResponse(null);
        }
    }

}
