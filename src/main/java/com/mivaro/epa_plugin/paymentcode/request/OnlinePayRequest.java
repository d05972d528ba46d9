/*
 * Builds and sends GET requests for three payment services: creating an online pay QR code,
 * querying an unpaid order and querying payment settings. Each public method puts a service name,
 * and where needed a JSON "data" map, into name-value pairs. JsonUtils2.buildRequestUrl turns
 * these into a URL from one of two configured base URLs plus a path. sendRequest then queues the
 * URL without cache. Both the success listener and the error listener report to the same
 * ResultCallback: success passes the ApiResponse and failure passes null, so callers treat null as
 * a network failure.
 */
package com.mivaro.epa_plugin.paymentcode.request;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.NetErrorHelper;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.ResultCallback;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.AccountUtils;
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.utils.JsonUtils2;
import com.mivaro.epa_plugin.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OnlinePayRequest extends BaseRequestListener {
    /**
     * Field initializers read both base URLs from ConfigNetwork once, when each instance is
     * constructed; the QR-code and settings calls use this one.
     */
    private final String baseUrl = ConfigNetwork.getInstance().payQrCodeUrl;
    private final String createQrcodeUrl = "createOnlinePayQrcode.do?";
    private final String queryAuthUrl = "queryAuthInfo.do?";
    /**
     * Base URL used only by queryNoPayOrder.
     */
    private final String payBaseUrl = ConfigNetwork.getInstance().paymentOrderUrl;
    private final String queryNoPayOrderUrl = "queryNoPayOrder.do?";
    private final String paymentSettingUrl = "queryPaymentSetting.do?";

    /**
     * 请求创建在线支付二维码
     */

    public void createOnlinePayQrcode(ResultCallback<ApiResponse> onlinePayQrcodeInfoCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // With no device id, a random integer below 100000000 is sent instead, so Math.random() of
        // 0.12345678 gives "12345678". A new value is drawn on each call.
        params.put("equipmentNo", TextUtils.isEmpty(DeviceUtils2.getDeviceId(EPAFusionState.getContext())) ? ("" + (int) (Math.random() * 100000000)) : DeviceUtils2.getDeviceId(EPAFusionState.getContext()));

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "create_online_payqrcode"));
        // The parameter map travels as one JSON string under the "data" key, beside the service
        // name.
        nameValuePairs.add(new BasicNameValuePair("data", JsonUtils2.toJson(params)));
        String encryptData = JsonUtils2.buildRequestUrl(baseUrl, createQrcodeUrl, nameValuePairs);
        sendRequest(encryptData, onlinePayQrcodeInfoCallback);
    }


    /**
     * 查询未支付订单信息
     */
    public void queryNoPayOrder(ResultCallback<ApiResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accountNo", AccountUtils.getAccountNo());
        // Here the device id is sent exactly as returned, with no random fallback.
        params.put("equipmentNo", DeviceUtils2.getDeviceId(EPAFusionState.getContext()));
        params.put("buildVersion", "2");
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "queryNoPayOrder"));
        nameValuePairs.add(new BasicNameValuePair("data", JsonUtils2.toJson(params)));
        String encryptData = JsonUtils2.buildRequestUrl(payBaseUrl, queryNoPayOrderUrl, nameValuePairs);
        sendRequest(encryptData, callback);
    }

    /**
     * Always a GET with a null body; both listener wrappers get the same callback so that exactly
     * one path reports the outcome.
     */
    private void sendRequest(String encryptData, ResultCallback<ApiResponse> onlinePayQrcodeInfoCallback) {
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, encryptData, null, new ResponseCallback(onlinePayQrcodeInfoCallback), new ErrorCallback(onlinePayQrcodeInfoCallback));
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }


    /**
     * 查询支付设置
     */
    public void queryPaymentSetting(ResultCallback<ApiResponse> callback) {
        // Sends only the service name, with no "data" pair, to the QR-code base URL.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "userSettingPayment"));
        String encryptData = JsonUtils2.buildRequestUrl(baseUrl, paymentSettingUrl, nameValuePairs);
        sendRequest(encryptData, callback);
    }


    /**
     * Logs the error text and hands null to the callback; callers distinguish failure by the null.
     */
    public class ErrorCallback implements Response.ErrorListener {
        private ResultCallback<ApiResponse> callback;

        public ErrorCallback(ResultCallback<ApiResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Logger.debug("devuser", "url = " + NetErrorHelper.getErrorMessage(volleyError));
            if (callback != null) {
                callback.onResult(null);
            }
        }
    }

    /**
     * Logs the response's JSON data, then passes the whole ApiResponse unchanged to the callback.
     */
    private class ResponseCallback implements Response.Listener<ApiResponse> {
        private ResultCallback<ApiResponse> callback;

        public ResponseCallback(ResultCallback<ApiResponse> callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(ApiResponse o) {
            handleResponse(o);
        }

        public void handleResponse(ApiResponse apiResponse) {
            org.json.JSONObject json = apiResponse.getJSONObjectData();
            Logger.debug("devuser", "url = " + json);
            if (callback != null) {
                callback.onResult(apiResponse);
            }
        }

    }
}
