package com.mivaro.epa_plugin.scan_code;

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
import com.mivaro.epa_plugin.utils.DeviceUtils2;
import com.mivaro.epa_plugin.EPAFusionState;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet gateway's scanned code service: what a code stands for (requestScan), whether a web
 * code leads to an order (checkCode), the state of a merchant's order (queryOrderState), and an
 * order to a merchant code (createMerchantOrder). A failed request answers null.
 */
public class ScanCodeManager extends BaseRequestListener {

    private ResultCallback<ApiResponse> scanCallback;
    private ResultCallback<ApiResponse> checkCallback;

    public void setScanCallback(ResultCallback<ApiResponse> scanCallback) {
        this.scanCallback = scanCallback;
    }

    public void setCheckCallback(ResultCallback<ApiResponse> checkCallback) {
        this.checkCallback = checkCallback;
    }

    public void requestScan(String qrCode) {
        send("scanQRCode", data("qrCode", qrCode), toCallback(scanCallback), nullTo(scanCallback));
    }

    /** The answer's data is "true" when the code leads to an order of the wallet. */
    public void checkCode(String qrCode) {
        final ResultCallback<ApiResponse> callback = checkCallback;
        send("checkQRCode", data("qrCode", qrCode), new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                response.setData(response.getJSONObjectData().optString("hasOrder", "false"));
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        }, nullTo(callback));
    }

    public void queryOrderState(String merchantOrderId, Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener) {
        send("queryScanOrderState", data("merchantOrderId", merchantOrderId), listener, errorListener);
    }

    public void createMerchantOrder(String merchantCode, String amount, Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener) {
        JSONObject data = data("merchantCode", merchantCode);
        try {
            data.put("amount", amount);
        } catch (Exception e) {
            return;
        }
        send("createMerchantOrder", data, listener, errorListener);
    }

    private JSONObject data(String key, String value) {
        JSONObject data = new JSONObject();
        try {
            data.put(key, value);
            data.put("deviceId", DeviceUtils2.getDeviceId(EPAFusionState.getContext()));
        } catch (Exception e) {
            // both values are plain strings
        }
        return data;
    }

    private Response.Listener<ApiResponse> toCallback(final ResultCallback<ApiResponse> callback) {
        return new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        };
    }

    private Response.ErrorListener nullTo(final ResultCallback<ApiResponse> callback) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        };
    }

    private void send(String service, JSONObject data, Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", service));
        pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        String url = appendQuery(ConfigNetwork.getInstance().qrCodeUrl, "scanCode.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, listener, errorListener);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
