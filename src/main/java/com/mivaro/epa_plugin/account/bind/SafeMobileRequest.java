/*
 * Runs the two steps of changing the bound phone: sending an SMS code to the new number, then
 * submitting that number with the code and device details. Each step builds JSON, encrypts it with
 * CryptoUtils, appends it as the data query parameter to a safeHandler URL and queues the request.
 * A reply with code "0000" calls onSuccess. Any other code calls onFailure with the server
 * message, and a network error calls onFailure with the text from NetErrorHelper.
 */
package com.mivaro.epa_plugin.account.bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

import org.json.JSONObject;

/**
 * 变更绑定手机号
 */
public class SafeMobileRequest extends BaseRequestListener {

    /**
     * One of the two methods runs for each reply or network error.
     */
    public interface SendSmsCallback {
        void onSuccess();
        void onFailure(String errorMsg);
    }

    public interface UpdateBindCallback {
        void onSuccess();
        void onFailure(String errorMsg);
    }

    /**
     * 功能描述: 发送新绑定手机短信
     * 参数描述: sceneid, mobileNo
     * 涉及接口: sendNewMobileSmsCode
     */
    public void sendNewMobileSmsCode(String sceneId,String newMobile, final SendSmsCallback callback) {
        // If encryption throws, data stays empty and the request is still sent without a data
        // field.
        String data = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobileNo", newMobile);
            // The key here is "sceneId" in camel case, unlike the "sceneid" used by
            // BindPhoneRequest.
            jsonObject.put("sceneId", sceneId);

            data = "data="+ CryptoUtils.encrypt(jsonObject.toString());
        } catch (Exception e) {
            Logger.error(e);
        }

        String url = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=sendNewMobileSmsCode&" + data;

        EpaJsonRequest jsonObjectRequest = new EpaJsonRequest(url,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {

                        // Only the exact string "0000" counts as success; a missing code goes to
                        // onFailure.
                        if ("0000".equals(response.getResponseCode())) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(response.getResponseMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            callback.onFailure(NetErrorHelper.getErrorMessage(error));
            }
        }
        );
        RequestQueueHolder.getRequestController().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 功能描述: 修改绑定手机号
     * 参数描述: aliasType, newMobile, smsCode, map, sceneId
     * 涉及接口: updateBindMobileNo
     */
    public void updateBindMobileNo(String aliasType, String newMobile, String smsCode, JSONObject map, final UpdateBindCallback callback ,String sceneId){
        String data = "";
        try {
            String ssid = PluginHelper.getWifiSsid();
            map.put("aliasType", aliasType);
            map.put("city", PluginHelper.getRiskToken());
            map.put("conType", PluginHelper.getNetType());
            map.put("devAlias", DeviceUtils2.getDeviceAlias());
            map.put("deviceId", PluginHelper.getDeviceId());
            map.put("imei", PluginHelper.getImsi());
            map.put("imsi", PluginHelper.getImsi());
            map.put("isRoot", PluginHelper.isRooted());
            map.put("latitude", PluginHelper.getRiskLevel());
            map.put("longitude", PluginHelper.getRiskFlag());
            map.put("mobNum", PluginHelper.getPhoneNumber());
            map.put("newMobile", newMobile);
            map.put("province", PluginHelper.getRiskSession());
            map.put("resolutionH", PluginHelper.getScreenHeight());
            map.put("resolutionW", PluginHelper.getScreenWidth());
            map.put("sceneId", sceneId);
            map.put("smsCode", smsCode);
            map.put("ssid", ssid);
            map.put("sysVersion", DeviceUtils2.getSystemVersion());
            map.put("wmac", DeviceUtils2.getWifiMac());



            // The whole map, caller fields and device fields alike, is encrypted as one JSON
            // string.
            data = "data="+ CryptoUtils.encrypt(map.toString());
        } catch (Exception e) {
            Logger.error(e);
        }

        String url = ConfigNetwork.getInstance().safeUrl + "safeHandler.do?service=updateBindMobileNo&" + data;

        EpaJsonRequest jsonObjectRequest = new EpaJsonRequest(url,
                new Response.Listener<ApiResponse>() {
                    @Override
                    public void onResponse(ApiResponse response) {

                        // Uses the same success rule as sendNewMobileSmsCode.
                        if ("0000".equals(response.getResponseCode())) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure(response.getResponseMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(NetErrorHelper.getErrorMessage(error));
            }
        }
        );
        RequestQueueHolder.getRequestController().addToRequestQueue(jsonObjectRequest);
    }
}
