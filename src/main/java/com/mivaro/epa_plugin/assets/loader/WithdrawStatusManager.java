package com.mivaro.epa_plugin.assets.loader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the state of a withdrawal order (withdrawService queryWithdrawStatus, the order id
 * encrypted in data) and hands the answer to the callback set last; a failed request hands null.
 */
public class WithdrawStatusManager extends BaseRequestListener {

    private static WithdrawStatusManager instance;

    private ResultCallback<ApiResponse> callback;

    public static WithdrawStatusManager getInstance() {
        if (instance == null) {
            instance = new WithdrawStatusManager();
        }
        return instance;
    }

    public void setCallback(ResultCallback<ApiResponse> callback) {
        this.callback = callback;
    }

    public void queryStatus(String acqOrderId) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", "queryWithdrawStatus"));
        JSONObject data = new JSONObject();
        try {
            data.put("acqOrderId", acqOrderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        String url = appendQuery(ConfigNetwork.getInstance().withdrawUrl, "queryWithdrawStatus.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
