package com.mivaro.epa_plugin.checkmethods.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;

import org.json.JSONObject;

/**
 * One check of the safe service (a pay password, a bank card): a passed check answers the
 * session ({"key":..,"value":..} as text) the next steps carry; else the service's message.
 */
class CheckRequest extends BaseRequestListener {

    interface Callback {
        void onChecked(ApiResponse response, String sessionCheck);

        void onFailed(String message);
    }

    void send(String service, JSONObject data, final Callback callback) {
        String body;
        try {
            body = CryptoUtils.encode(data.toString());
        } catch (Exception e) {
            callback.onFailed("");
            return;
        }
        String url = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=" + service + "&data=" + body;
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if ("0000".equals(response.getResponseCode())) {
                    callback.onChecked(response, response.getJSONObjectData().optString("sessionCheck", ""));
                } else {
                    callback.onFailed(response.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailed(NetErrorHelper.getErrorMessage(error));
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
