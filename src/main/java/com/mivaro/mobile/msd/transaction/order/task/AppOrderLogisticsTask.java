/*
 * Fetches the logistics details of one order from the app server's order-center endpoint, keyed by
 * orderId. The base task builds the request from getUrl, getMethod, getTimeoutMs and
 * getRequestBody. It then hands the JSON reply to onNetResponse, or a transport failure to
 * onNetErrorResponse. Only a code of "1" leads to mapping, and Gson binds the whole response body,
 * not a data member, onto CenterOrderFollowBean.
 */
package com.mivaro.mobile.msd.transaction.order.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取物流信息
 */
public class AppOrderLogisticsTask extends SuningJsonTask {

    /**
     * Order identifier sent as the orderId parameter; it is set once by the constructor and never
     * changed afterwards.
     */
    private String orderId;

    public AppOrderLogisticsTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {

        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.appServerUrl + "app/orderCenter/getOrderLogisticsDetails.do";
    }

    /**
     * Sends three pairs: the order id, the platform marker "android", and the versionName that the
     * application singleton's device info service holds when the request is built.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("orderId", orderId));
        pairs.add(new BasicNameValuePair("app", "android"));
        pairs.add(new BasicNameValuePair("appVersion", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return pairs;
    }

    /**
     * The cast assumes the base task delivers a JSONObject; any other object type would throw
     * ClassCastException here.
     */
    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseLogisticsResponse((JSONObject) o);
    }

    public SuningNetResult parseLogisticsResponse(JSONObject body) {
        SuningNetResult result = null;
        // optString yields "" for a missing code, so a body with no code, or with code "0", takes
        // the else branch and returns a bare failure.
        String code = body.optString("code");
        if ("1".equals(code)) {
            Gson gson = new GsonBuilder().create();
            try {
                CenterOrderFollowBean bean = gson.fromJson(body.toString(), CenterOrderFollowBean.class);
                if (bean != null) {
                    result = new BasicNetResult(true, bean);
                }
            } catch (Exception e) {
                // A Gson mapping exception is turned into a bare failure instead of propagating to
                // the caller.
                result = new BasicNetResult(false);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors keep neither the error type nor the message, so the caller only learns
        // that the request failed.
        return new BasicNetResult(false);
    }
}
