package com.mivaro.epa_plugin.checkmethods.bindmobile;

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
 * Checks the user by the certificate number on the account: the safe service answers the session
 * of a passed check ({"key":..,"value":..} as text). isPayPwd marks the check as the first step
 * of setting a new pay password.
 */
public class IdCardVerifier extends BaseRequestListener {

    public interface VerifyCallback {
        void onSuccess(String sessionCheck);

        void onFail(String message);
    }

    public void verify(String idNo, final VerifyCallback callback, boolean isPayPwd) {
        String data;
        try {
            JSONObject json = new JSONObject();
            json.put("idNo", idNo);
            json.put("isPayPwd", isPayPwd ? "1" : "0");
            data = CryptoUtils.encode(json.toString());
        } catch (Exception e) {
            callback.onFail("");
            return;
        }
        String url = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=checkByIdCard&data=" + data;
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if ("0000".equals(response.getResponseCode())) {
                    callback.onSuccess(response.getJSONObjectData().optString("sessionCheck", ""));
                } else {
                    callback.onFail(response.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFail(NetErrorHelper.getErrorMessage(error));
            }
        });
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
