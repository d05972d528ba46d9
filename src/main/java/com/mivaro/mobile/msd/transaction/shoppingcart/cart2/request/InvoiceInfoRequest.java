/*
 * Queries invoice information for one cart2No from the cart web service with a GET and maps only
 * the data node of the reply onto CartQueryInvoiceResponse. setCart2No must run before sending,
 * since the body's only pair is that value. Unlike the parsers in this package that map the full
 * reply, a failed result here never carries a model.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CartQueryInvoiceResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InvoiceInfoRequest extends SuningJsonTask {
    /**
     * The only input; it stays null until setCart2No is called.
     */
    private String cart2No;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }


    /**
     * Uses UrlConfig.CART_WEB_PREFIX rather than APP_PREFIX, so this call is built on a different
     * configured prefix from the cart-info and order requests.
     */
    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.CART_WEB_PREFIX);
        url.append("xd-cart-web/cloud/cart2/queryInvoiceInfo.do");
        return url.toString();
    }

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("cart2No", this.cart2No));
        return nvps;
    }

    /**
     * Success needs three checks in turn: code "1", a data value that is a JSON object
     * (optJSONObject gives null for a missing key or a non-object such as a string), and a
     * non-null Gson result. For example {"code":"1","data":"x"} fails at the second check. With no
     * try/catch here, an exception thrown by Gson while mapping data propagates out of this
     * method.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        if (result.has("code") && "1".equals(result.optString("code"))) {
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
                Gson gson = new GsonBuilder().create();
                CartQueryInvoiceResponse response = gson.fromJson(data.toString(), CartQueryInvoiceResponse.class);
                if (response != null) {
                    netResult = new BasicNetResult(true, response);
                } else {
                    netResult = new BasicNetResult(false);
                }
            } else {
                netResult = new BasicNetResult(false);
            }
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
