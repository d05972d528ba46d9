/*
 * Fetches the summary of one cloud order from the order web domain and maps the JSON reply onto a
 * Cart4CloudModel for CloudPaySuccessActivity. The caller sets orderId and appVersion through
 * setParams before executing the task. getRequestBody then sends both values, plus app fixed to
 * "android". A reply counts as a success only when its code field reads "1". A transport error
 * yields a failed result that carries no data.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart4.tasks;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart4.model.Cart4CloudModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CloudCart4InfoTask extends SuningJsonTask {
    private String orderId;
    private String app = "android";
    private String appVersion;

    @Override
    public SuningNetResult onNetResponse(Object obj) {
        return parseResult((JSONObject) obj);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // The request gives up after 15000 ms, which is 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(UrlConfig.ORDER_WEB_DOMAIN);
        sb.append("xd-order-web/cloud/order/showCart4Info.do");
        return sb.toString();
    }

    /**
     * Must run before execution, because getRequestBody reads these fields; if it does not run,
     * both values are still null when the list is built.
     */
    public void setParams(String orderid, String appVersion) {
        this.orderId = orderid;
        this.appVersion = appVersion;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("orderId", orderId));
        list.add(new BasicNameValuePair("app", app));
        list.add(new BasicNameValuePair("appVersion", appVersion));
        return list;
    }

    /**
     * Gson maps the whole body before the code is checked, so a reply with any code other than "1"
     * still returns its model as data inside a failed result. optString also turns a numeric 1
     * into "1", so that passes as well. A null body, or fields that do not fit the model, end in
     * the catch block, which prints the stack trace and returns a failed result with null data.
     */
    public SuningNetResult parseResult(JSONObject object) {
        Cart4CloudModel cloudModel = null;

        try {
            cloudModel = new GsonBuilder().create()
                    .fromJson(object.toString(), Cart4CloudModel.class);
            if (object.has("code") && "1".equals(object.optString("code"))) {
                return new BasicNetResult(true, cloudModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, cloudModel);
    }
}
