/*
 * Builds and parses one request that fetches a cart2 record. getUrl joins the xdCartUrl base with
 * the showCartInfo path, getRequestBody sends the customer number, the cart2 number and a fixed
 * terminal code, and onNetResponse hands the JSON reply to parseResult. The customer number is
 * read once, when the task is constructed, so call setCart2No before the body is built or the
 * cart2No pair carries null. A successful result wraps a Cart2QueryResponse parsed from the
 * reply's data object; every other path, including network errors, yields a failed result with no
 * payload.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云超-购物车查询
 */
public class Cart2QueryTask extends SuningJsonTask {

    /**
     * Captured at construction from the user service, so a login change after the task is created
     * is not reflected in this request.
     */
    private String customerNo = SuningApplication.getInstance().getUserService().getCustNum();
    private String operationTerminal = "06";
    private String cart2No;


    @Override
    public SuningNetResult onNetResponse(Object o) {
        // Assumes the framework delivers a JSONObject; any other payload type throws
        // ClassCastException here.
        return parseResult((JSONObject) o);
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

        StringBuffer sb = new StringBuffer(UrlConfig.xdCartUrl);
        sb.append("xd-cart-web/cloud/cart2/showCartInfo.do");
        return sb.toString();
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("customerNo", customerNo));
        list.add(new BasicNameValuePair("cart2No", cart2No));
        list.add(new BasicNameValuePair("operationTerminal", operationTerminal));
        return list;
    }

    /**
     * Success needs all three of these: a code field equal to the string "1", a data value that is
     * a JSON object, and Gson returning a non-null model. For example, {"code":"1","data":{}}
     * succeeds with an empty response model, while {"code":"0","data":{...}} or {"code":"1"}
     * fails.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        if (jsonObject.has("code")) {
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    // The data object is turned back into text so Gson can map it onto
                    // Cart2QueryResponse; a Gson syntax or type error is not caught here and
                    // propagates to the caller.
                    Cart2QueryResponse queryResponse = new GsonBuilder().create().fromJson(dataObject.toString(), Cart2QueryResponse.class);
                    return queryResponse != null ? new BasicNetResult(true, queryResponse) : new BasicNetResult(false);
                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
