/*
 * Requests the post-payment details of an order from the order domain and turns the JSON reply
 * into a Cart4CloudModel. Callers set the order id and app version through setParams before the
 * request runs, since getRequestBody reads those fields to build the orderId, app and appVersion
 * pairs. onNetResponse casts the reply to a JSONObject and defers to parseResponse, while network
 * errors map straight to a failed result with no model.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.task;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4CloudModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 纯云商品支付成功接口
 */
public class CloudPaySuccessTask extends SuningJsonTask {
    private String orderId;
    private String app = "android";
    private String appVersion;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResponse((JSONObject) obj);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15 * 1000 gives 15000 milliseconds.
        return 15 * 1000;
    }

    @SuppressWarnings("deprecation")
    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.orderDomain);
        // The path is appended with no separator, so the URL is only well formed if orderDomain
        // ends in a slash.
        sb.append("xd-order-web/cloud/order/showCart4Info.do");
        return sb.toString();
    }

    /**
     * @param orderId    订单号
     * @param appVersion 应用版本号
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
        List<NameValuePair> nvp = new ArrayList<NameValuePair>();
        // If setParams was never called, orderId and appVersion go out as null values.
        nvp.add(new BasicNameValuePair("orderId", this.orderId));
        nvp.add(new BasicNameValuePair("app", app));
        nvp.add(new BasicNameValuePair("appVersion", this.appVersion));
        return nvp;
    }

    /**
     * 解析返回数据
     */
    public SuningNetResult parseResponse(JSONObject response) {
        Cart4CloudModel model = null;
        try {
            // The model is built before the code is checked, so a reply whose code is not "1"
            // still yields a failed result that carries the parsed model; only a parse exception
            // leaves it null.
            model = new GsonBuilder().create().fromJson(response.toString(), Cart4CloudModel.class);
            if (response.has("code")) {
                // Success requires the code field to read exactly "1"; optString turns a numeric 1
                // into "1" as well, while a missing field or any other value falls through to the
                // failure result.
                if ("1".equals(response.optString("code"))) {
                    return new BasicNetResult(true, model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
