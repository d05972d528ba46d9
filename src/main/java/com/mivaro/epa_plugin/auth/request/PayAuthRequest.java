package com.mivaro.epa_plugin.auth.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.facepay.PayAuthResult;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.api.NetErrorHelper;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the gateway how a user confirms a payment setting (queryPayAuth). A failed request is
 * told to the user and answers null.
 */
public class PayAuthRequest extends BaseRequestListener {

    private ResultCallback<PayAuthResult> callback;

    public void setCallback(ResultCallback<PayAuthResult> callback) {
        this.callback = callback;
    }

    public void sendRequest(String userNo) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", "queryPayAuth"));
        try {
            JSONObject data = new JSONObject();
            data.put("userNo", userNo);
            pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        } catch (Exception e) {
            return;
        }
        String url = appendQuery(ConfigNetwork.getInstance().paymentPwdUrl, "queryPayAuth.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback != null) {
                    callback.onResult(new PayAuthResult(response.getJSONObjectData()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.show(NetErrorHelper.getErrorMessage(error));
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
