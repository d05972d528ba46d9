package com.mivaro.epa_plugin.home_mobile_charge.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.epa_plugin.api.BaseRequestListener;
import com.mivaro.epa_plugin.api.EpaJsonRequest;
import com.mivaro.epa_plugin.api.RequestQueueHolder;
import com.mivaro.epa_plugin.api.response.ApiResponse;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.CryptoUtils;
import com.mivaro.epa_plugin.utils.Logger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The charge home's own requests: how many phone coupons the user holds, the coupons themselves,
 * and the operator's business hall page for the number being charged.
 */
public class HomeChargeApi extends BaseRequestListener {

    public static HomeChargeApi instance = new HomeChargeApi();

    public interface Callback {
        void onResponse(ApiResponse result);
    }

    private Callback couponCountCallback;
    private Callback businessHallCallback;
    private String phoneNumber = "";

    public void setCouponCountCallback(Callback callback) {
        couponCountCallback = callback;
    }

    public void setBusinessHallCallback(Callback callback) {
        businessHallCallback = callback;
    }

    /** The number the charge page shows, for the business hall of its operator. */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void queryCouponCount() {
        send("queryPhoneCouponCount", new JSONObject(), couponCountCallback);
    }

    public void queryCoupons(Callback callback) {
        send("queryPhoneCouponList", new JSONObject(), callback);
    }

    public void queryBusinessHall() {
        JSONObject data = new JSONObject();
        try {
            data.put("mobileNum", phoneNumber);
        } catch (Exception e) {
            Logger.logException(e);
        }
        send("queryBusinessHall", data, businessHallCallback);
    }

    private void send(String service, JSONObject data, final Callback callback) {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("service", service));
        pairs.add(new BasicNameValuePair("data", CryptoUtils.encrypt(data.toString())));
        String url = appendQuery(ConfigNetwork.getInstance().phoneRechargeUrl, service + ".do?", pairs);
        EpaJsonRequest request = new EpaJsonRequest(Request.Method.GET, url, null, new Response.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }, this);
        RequestQueueHolder.getRequestController().addToRequestQueueWithoutCache(request, this);
    }
}
