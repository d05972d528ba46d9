/*
 * Posts the chosen delivery option for a cart2No to the cart web service and maps the data node of
 * a successful reply onto Cart2DeliveryResponse. The customer number and a fixed channel of "50"
 * are set at construction, while cart2No, addrNum and deliveryType come from setParams, which must
 * run first or those body values stay null. Replies go through onNetResponse to parseResponse, and
 * transport errors produce a bare failed result.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2DeliveryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecDeliveryRequest extends SuningJsonTask {
    private String customerNo;
    private String cart2No;
    private String operationChannel;//渠道：50
    private String addrNum;
    private String deliveryType;

    public RecDeliveryRequest() {
        // The customer number is read once from the user service when the request is constructed,
        // so a request built before the user changes keeps the old number.
        customerNo = SuningApplication.getInstance().getUserService().getCustNum();
        operationChannel = "50";
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }


    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.CART_WEB_PREFIX);
        url.append("xd-cart-web/cloud/cart2/recDelivery.do");
        return url.toString();
    }

    /**
     * addrNum and deliveryType are stored as given; no check is made on them here.
     */
    public void setParams(String cart2No, String addrNum, String deliveryType) {
        this.cart2No = cart2No;
        this.addrNum = addrNum;
        this.deliveryType = deliveryType;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("customerNo", this.customerNo));
        nvps.add(new BasicNameValuePair("cart2No", this.cart2No));
        nvps.add(new BasicNameValuePair("operationChannel", this.operationChannel));
        nvps.add(new BasicNameValuePair("addrNum", this.addrNum));
        nvps.add(new BasicNameValuePair("deliveryType", this.deliveryType));
        return nvps;
    }

    /**
     * Code "1" alone is not enough: a missing or non-object data value returns failure early,
     * before any mapping. After that the mapped model is attached without a null check, and Gson
     * exceptions are not caught in this method.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        if (result.has("code") && "1".equals(result.optString("code"))) {
            JSONObject data = result.optJSONObject("data");
            if (data == null) {
                return new BasicNetResult(false);
            }
            Gson gson = new GsonBuilder().create();
            Cart2DeliveryResponse response = gson.fromJson(data.toString(), Cart2DeliveryResponse.class);
            netResult = new BasicNetResult(true, response);
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
