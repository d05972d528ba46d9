package com.mivaro.epa_plugin.account.smallfree;

import com.android.volley.Request;
import com.android.volley.Response;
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
 * 小额免密: payments up to an amount go without the pay password. Queries the setting, turns it
 * off, and sets the amount (which needs the pay password, the simple password or a fingerprint).
 */
public class SmallFreeManager extends BaseRequestListener {

    private ResultCallback<SmallFreeInfo> queryCallback;
    private ResultCallback<SmallFreeResponse> closeCallback;
    private ResultCallback<ApiResponse> callback;

    public void setQueryCallback(ResultCallback<SmallFreeInfo> queryCallback) {
        this.queryCallback = queryCallback;
    }

    public void setCloseCallback(ResultCallback<SmallFreeResponse> closeCallback) {
        this.closeCallback = closeCallback;
    }

    /** Hears the answer of setSmallFreeAmount. */
    public void setCallback(ResultCallback<ApiResponse> callback) {
        this.callback = callback;
    }

    public void queryStatus() {
        send("querySmallFreePay", new JSONObject(), new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (queryCallback != null && "0000".equals(response.getResponseCode())) {
                    queryCallback.onResult(new SmallFreeInfo(response.getJSONObjectData()));
                }
            }
        });
    }

    public void closeSmallFree() {
        send("closeSmallFreePay", new JSONObject(), new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (closeCallback != null) {
                    closeCallback.onResult(new SmallFreeResponse(response.getJSONObjectData()));
                }
            }
        });
    }

    /**
     * Sets the amount (cents) of the password-free payments. verifyType tells how the user
     * confirmed it: "00" the simple password, "01" the pay password, "02" a fingerprint (then
     * requestId, outBizNo, the signature and the device come from the fingerprint check).
     */
    public void setSmallFreeAmount(String password, int amount, String openFlag, String verifyType, String requestId,
            String outBizNo, String fpSignature, String deviceInfo, boolean updateAuthData) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("payPwd", password);
        data.put("amount", String.valueOf(amount));
        data.put("openFlag", openFlag);
        data.put("verifyType", verifyType);
        data.put("requestId", requestId);
        data.put("outBizNo", outBizNo);
        data.put("fpSignature", fpSignature);
        data.put("deviceInfo", deviceInfo);
        data.put("updateAuthData", updateAuthData ? "1" : "0");
        send("setSmallFreePay", data, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
    }

    private void send(String service, JSONObject data, Response.Listener<ApiResponse> listener) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", service));
        pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        String url = appendQuery(ConfigNetwork.getInstance().paymentPwdUrl, "smallFreePay.do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, listener, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
