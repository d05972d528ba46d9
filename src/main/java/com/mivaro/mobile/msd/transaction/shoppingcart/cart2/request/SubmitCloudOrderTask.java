/*
 * Submits the cart2 order by sending the device number, cart number and current POI id to the
 * cloud cart service in a POST. Call setParams first, because it stores the two numbers and reads
 * the POI id from the application's POI service. The reply is judged only by whether data is a
 * JSON object. If it is, it becomes a Cart2CloudSubmitResponse in a successful result; if not, the
 * result is a failure carrying the msg text.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2CloudSubmitResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提交订单
 */
public class SubmitCloudOrderTask extends SuningJsonTask {

    private String deviceNo;
    private String cart2No;
    private String poi;

    public void setParams(String deviceNo, String cart2No) {
        this.deviceNo = deviceNo;
        this.cart2No = cart2No;
        // The POI id is captured when setParams runs, not when the request is sent, so a POI
        // change in between is not picked up.
        this.poi = SuningApplication.getInstance().getPoiService().getPoiId();
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.cloudCartDomain);
        urlBuffer.append("xd-cart-web/cloud/cart2/submitOrder.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("deviceNo", deviceNo));
        params.add(new BasicNameValuePair("cart2No", cart2No));
        // Sent under the upper-case key POI, unlike the camel-case keys beside it.
        params.add(new BasicNameValuePair("POI", poi));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult netResult;
        JSONObject object = response.optJSONObject("data");
        // No code field is checked: a reply with a data object counts as success whatever its
        // code, and a reply without one counts as failure.
        if (object != null) {
            Cart2CloudSubmitResponse submitResponse = new GsonBuilder().create().fromJson(
                    object.toString(), Cart2CloudSubmitResponse.class);
            netResult = new BasicNetResult(true, submitResponse);
        } else {
            // The server's msg text is attached to the failure so that it reaches the caller.
            netResult = new BasicNetResult(false, response.optString("msg"));
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors give a failure without any message.
        return new BasicNetResult(false);
    }
}
