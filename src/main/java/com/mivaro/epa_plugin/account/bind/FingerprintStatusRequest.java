/*
 * Asks the server whether fingerprint payment is switched on for this device, and hands the parsed
 * answer to a StatusCallback. The query carries the auth type, the plugin device id and the IFAA
 * device id and version as plain JSON in the URL, and the reply is wrapped in
 * FingerprintSwitchInfo.
 */
package com.mivaro.epa_plugin.account.bind;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.AppIdJsonRequest;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.account.model.FingerprintSwitchInfo;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;
import com.mivaro.epa_plugin.utils.custom_view.ProgressHelper;
import com.mivaro.mobile.epa.fingerprintsdk.util.FpProxyUtils;

import org.json.JSONObject;

/**
 * 查询指纹状态服务
 */
public class FingerprintStatusRequest extends BaseRequestListener{


    public interface StatusCallback {
        void onResult(FingerprintSwitchInfo result);
    }

    public void queryFingerprintStatus(final StatusCallback callback){
        // If building the JSON fails, data stays empty and the URL ends with "&" and no data
        // field.
        String data = "";
        try{
            JSONObject json = new JSONObject();
            json.put("authType", "1");
            json.put("deviceId", PluginHelper.getDeviceId());
            json.put("ifaaDeviceId", FpProxyUtils.getInstance().getIfaaDeviceId());
            json.put("ifaaVersion", FpProxyUtils.getInstance().getIfaaVersion());
            data = "data="+ json.toString();
        }catch (Exception e){
            Logger.error(e);
        }

        String url = ConfigNetwork.getInstance().baseUrl + "paytype/paytypeHandler.do?service=queryFingerprintPayStatus&" + data;

        AppIdJsonRequest jsonObjectRequest = new AppIdJsonRequest(url,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        ProgressHelper.getInstance().dismissProgress();
                        // The callback runs for every reply that reaches this listener, whatever
                        // its response code; the caller decides what the code means.
                        FingerprintSwitchInfo result = new FingerprintSwitchInfo(response.getJSONObjectData());
                        callback.onResult(result);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the callback is never called, so the caller gets no result at
                        // all.
                        ProgressHelper.getInstance().dismissProgress();
                    }
                }
        );
        // The first timeout is 30 s, with 3 retries and a backoff multiplier of 1. Volley adds the
        // timeout times the multiplier after each try, so the attempts wait 30, 60, 120 and 240 s,
        // up to 450 s in all.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000, 3, 1));
        RequestQueueHolder.getRequestController().addToRequestQueue(jsonObjectRequest);

    }
}
