/*
 * Sends quick-pay bank card requests to one quickpayService endpoint as GET requests: resending
 * the SMS code, and submitting the code. Both methods encrypt a small JSON object built from
 * Bundle values, form-encode it as data beside a service name in the query string, and queue an
 * EpaJsonRequest. A single lazily created instance is shared through getInstance.
 */
package com.mivaro.epa_plugin.assets.loader;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.assets.fragment.listener.QuickpayCallback;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickpayApi extends BaseRequestListener {

    private static QuickpayApi instance;

    /**
     * Read once when the instance is made, so later changes to ConfigNetwork's baseUrl are not
     * seen by this instance.
     */
    private String baseUrl = ConfigNetwork.getInstance().baseUrl;

    private QuickpayCallback listener;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static QuickpayApi getInstance() {
        if (instance == null) {
            instance = new QuickpayApi();
        }
        return instance;
    }

    /**
     * 快捷充值时重新发送短信验证码
     */
    public void retryQuickpaySms(QuickpayCallback listener, Bundle data) {
        // Kept in a field and also passed as the success listener; failures go to the inherited
        // onErrorResponse.
        this.listener = listener;
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "quickpayRetrySms"));

        JSONObject b = new JSONObject();

        // A JSONException here is only printed and the request is still sent. A key missing from
        // the Bundle comes back as null, and org.json drops a null value, so that field is left
        // out.
        try {
            b.put("payOrderId", data.getString("payOrderId"));
            b.put("acqOrderId", data.getString("acqOrderId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nameValuePairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(b.toString())));

        // Yields "service=quickpayRetrySms&data=<encrypted, form-encoded>" after the endpoint
        // path.
        String url = new StringBuffer(baseUrl)
                .append("/quickpayService/quickpayBankCard.do?")
                .append(URLEncodedUtils.format(nameValuePairs, HTTP.UTF_8)).toString();

        EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET,
                url, null, this.listener, this);
        RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);
    }

    /**
     * 验证快捷支付，获取支付结果数据
     */
    public void validateQuickpaySubmit(Bundle data, Response.Listener<ApiResponse> listener) throws JSONException {
        // Unlike retryQuickpaySms, this adds smsCode, throws JSON errors to the caller, and uses
        // the caller's listener without storing it.
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("service", "quickpayValidateSubmit"));

        JSONObject b = new JSONObject();
        b.put("payOrderId", data.getString("payOrderId"));
        b.put("smsCode", data.getString("smsCode"));
        b.put("acqOrderId", data.getString("acqOrderId"));

        nameValuePairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(b.toString())));

        String url = new StringBuffer(baseUrl)
                .append("/quickpayService/quickpayBankCard.do?")
                .append(URLEncodedUtils.format(nameValuePairs, HTTP.UTF_8)).toString();
        EpaJsonRequest jsonRequest = new EpaJsonRequest(Request.Method.GET,
                url, null, listener, this);
        RequestQueueHolder.getRequestController().addToRequestQueue(jsonRequest);

    }
}
