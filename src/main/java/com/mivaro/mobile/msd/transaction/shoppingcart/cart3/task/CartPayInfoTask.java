/*
 * Fetches the order's latest payment data from showCart3InfoNewVersion.do under UrlConfig.BASE_URL
 * and maps the JSON reply onto Cart3PayModel. setParams has to run before the task is executed,
 * since getRequestBody builds the orderId, app and appVersion pairs from the fields at request
 * time; app is always "android". Replies pass from onNetResponse into parseResponse. Network
 * errors produce a failed result without data in onNetErrorResponse.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart3.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.Cart3PayModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description : 用于购物车最新资金信息
 */
public class CartPayInfoTask extends SuningJsonTask {

    private String orderId;
    private String app = "android";
    private String appVersion;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        // The reply object is cast to JSONObject before parsing.
        return parseResponse((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Returns 15 * 1000 = 15000 as the timeout, milliseconds per the method name.
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.BASE_URL);
        url.append("app/cart3/showCart3InfoNewVersion.do");

        return url.toString();
    }

    /**
     * Without this call orderId and appVersion stay null and are sent that way in the body pairs.
     */
    public void setParams(String orderId, String appVersion) {
        this.orderId = orderId;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map headers = super.getHeaders();
        return headers;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("orderId", orderId));
        data.add(new BasicNameValuePair("app", app));
        data.add(new BasicNameValuePair("appVersion", appVersion));

        return data;
    }

    /**
     * Gson maps the whole reply onto Cart3PayModel first and only then checks the code, so even a
     * failed result carries the parsed model. The result counts as success only when "code" exists
     * and optString returns "1": a numeric 1 gives "1" and passes, while a code of "0" or no code
     * returns false. An exception from Gson leaves payModel null and returns a failure.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        boolean isSuccess = false;
        Cart3PayModel payModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            payModel = gson.fromJson(jsonObject.toString(), Cart3PayModel.class);

            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                isSuccess = true;
                return new BasicNetResult(isSuccess, payModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(isSuccess, payModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
