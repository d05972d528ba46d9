/*
 * Builds the request that queries cart data for one order and turns the JSON reply into a result
 * object. Callers set the order id and app version through setParams before the task runs.
 * getRequestBody then sends those two values, plus a fixed app value, as form pairs. A reply
 * passes from onNetResponse into parseResponse, which maps it onto SXSCart3Model and marks success
 * only when its code is "1". A network error instead yields a failed result with no data.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart3.model.SXSCart3Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartQueryTask extends SuningJsonTask {

    private String orderId;
    /**
     * Sent as the app parameter on every request; only setParams changes the other two fields.
     */
    private String app = "android";
    private String appVersion;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.SXS_DOMAIN);
        sb.append("sxsf-web/app/pay/cartQuery.do");
        return sb.toString();
    }

    @Override
    public int getTimeoutMs() {
        // Timeout in milliseconds, here 15 seconds.
        return 15 * 1000;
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
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("b2cOrderId", orderId));
        params.add(new BasicNameValuePair("app", app));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        return params;
    }

    /**
     * Parsing and the code check share one try block. If Gson throws, success stays false and the
     * data is null. If parsing works but code is missing or not "1", the parsed model is still
     * returned, with success false. org.json's optString turns a numeric 1 into "1", so both forms
     * count as success.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        boolean success = false;
        SXSCart3Model result = null;
        try {
            Gson gson = new GsonBuilder().create();
            result = gson.fromJson(jsonObject.toString(), SXSCart3Model.class);
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SuningNetResult respondResult = new BasicNetResult(success, result);
        return respondResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Any network error becomes a plain failure carrying no model, so callers cannot tell it
        // apart from a parse failure by its data.
        SuningNetResult respondResult = new BasicNetResult(false);
        return respondResult;
    }

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        // Expects the base task to deliver the reply as a JSONObject before parsing.
        return parseResponse((JSONObject) obj);
    }
}
