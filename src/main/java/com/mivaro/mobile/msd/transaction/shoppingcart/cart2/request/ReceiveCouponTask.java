/*
 * Confirms coupons for a cart2 order by sending the use-coupon list as JSON, together with the
 * cart number, in a POST. setParams must run before the request is built, because it serializes
 * the coupon list at that moment and stores the cart number. A reply with code "1" and a data
 * object gives a SaveCouponResponse. Other replies give a failure that carries the server's msg
 * text, and network errors give a failure without it.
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
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCloudCouponParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 确认券
 */
public class ReceiveCouponTask extends SuningJsonTask {

    private SaveCloudCouponParams saveParams = new SaveCloudCouponParams();
    /**
     * Holds the pre-serialized coupon list, so getRequestBody does no serialization of its own.
     */
    private String useCouponListJson = "";
    private String cart2No = "";

    public void setParams(SaveCloudCouponParams saveParams, String cart2No) {
        this.saveParams = saveParams;
        // The JSON is built here, once, so later edits to the params object's list do not reach
        // the request unless setParams is called again. The cast to Object lets the conditional
        // mix a list with a string fallback.
        this.useCouponListJson = new Gson().toJson(this.saveParams != null ? (Object) this.saveParams
                .getUseCouponList() : "");
        this.cart2No = cart2No;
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
        urlBuffer.append("xd-cart-web/cloud/cardcoupon/private/recCouponInfo.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Only the prepared JSON and the cart number are sent, and no other field of saveParams is
        // read here.
        params.add(new BasicNameValuePair("useCouponList", useCouponListJson));
        params.add(new BasicNameValuePair("cart2No", cart2No));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {

        return parseResponse((JSONObject) o);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        // Success needs both a code of "1" and an object under data. If either is missing, the
        // failure path below runs.
        if (response.has("code") && "1".equals(response.optString("code"))) {
            JSONObject object = response.optJSONObject("data");
            if (object != null) {
                Gson gson = new GsonBuilder().create();
                SaveCouponResponse saveCouponResponse = gson.fromJson(object.toString(),
                        SaveCouponResponse.class);
                return new BasicNetResult(true, saveCouponResponse);
            }
        }
        // The server's msg text travels with the failure, whether the code was not "1" or the data
        // object was missing.
        return new BasicNetResult(false, response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors, by contrast, return a failure with no message.
        return new BasicNetResult(false);
    }

}
