/*
 * Requests the order's confirm-payment data from showCart3Info.do under UrlConfig.BASE_URL and
 * turns the JSON reply into a Cart3Model. A caller sets orderId and appVersion with setParams
 * before the task runs, because getRequestBody reads those fields when the request is built; app
 * is fixed to "android". The base SuningJsonTask hands the reply to onNetResponse, which goes
 * through parseResponse. A network error goes to onNetErrorResponse, which yields a failed result
 * with no data.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart3.model.Cart3Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description : 用于获取购物车三页面信息
 */
public class CartInfoTask extends SuningJsonTask {

    private String orderId;
    private String app = "android";
    private String appVersion;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        // Expects the reply object to be a JSONObject.
        return parseResponse((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15 * 1000 gives 15000, the timeout value returned to the base task, in milliseconds as
        // the method name states.
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.BASE_URL);
        url.append("app/cart3/showCart3Info.do");

        return url.toString();
    }

    /**
     * Must be called before the task runs; otherwise both fields are still null when
     * getRequestBody builds the pairs.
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
     * The reply is parsed into Cart3Model before the code is checked, so a failed reply still
     * carries its model. Success needs a "code" key whose optString is "1", so a numeric 1 also
     * passes, while "0" or a missing key returns false with the model. If Gson throws, cart3Model
     * stays null and the result is a failure.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        boolean isSuccess = false;
        Cart3Model cart3Model = null;
        try {
            Gson gson = new GsonBuilder().create();
            cart3Model = gson.fromJson(jsonObject.toString(), Cart3Model.class);

            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                isSuccess = true;
                return new BasicNetResult(isSuccess, cart3Model);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(isSuccess, cart3Model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
