package com.mivaro.epa_plugin.assets.loader;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the withdrawal bank cards (withdrawService queryWithdrawCardList). The answer goes to the
 * callback as it came; a failed request goes as a response with code define_error and the
 * network's message.
 */
public class CardListLoader extends BaseRequestListener {

    private ResultCallback<ApiResponse> callback;

    public void setResultCallback(ResultCallback<ApiResponse> callback) {
        this.callback = callback;
    }

    public void load() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", "queryWithdrawCardList"));
        String url = appendQuery(ConfigNetwork.getInstance().withdrawUrl, "queryWithdrawCardList.do?", pairs);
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
                ApiResponse failed = new ApiResponse();
                failed.setResponseCode("define_error");
                failed.setResponseMsg(NetErrorHelper.getErrorMessage(error));
                if (callback != null) {
                    callback.onResult(failed);
                }
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
