/*
 * Sends a POST asking the cart service to check the cards a user applies to a second-stage cart,
 * and turns the JSON reply into a result. The caller must fill the five form fields through
 * setParams before the task runs. getUrl and getRequestBody then build the request, and the reply
 * reaches onNetResponse or onNetErrorResponse. A reply succeeds only when its top-level "code" is
 * "1", and the Gson-mapped model is attached whether the check passed or not.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.request;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2UsedAmountModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 抵用券验证
 *
 */
public class CheckCardTask extends SuningJsonTask {

    /**
     * Fields default to empty strings, so a task run without setParams still sends every key, each
     * with an empty value.
     */
    private String app = "";
    private String appVersion = "";
    private String cart2No = "";
    private String isPickUp = "";
    private String usedCards = "";


    @Override
    public SuningNetResult onNetResponse(Object json) {
        // Direct cast: the reply must be a JSONObject, and anything else throws ClassCastException
        // here.
        return parseResponse((JSONObject) json);
    }

    // 顺序: app, appVersion, cart2No, usedCards, isPickUp
    public void setParams(String... not) {
        // Needs at least five values, and fewer throw ArrayIndexOutOfBoundsException. Position 3
        // goes to usedCards and position 4 to isPickUp, which differs from the order the fields
        // are declared in.
        this.app = not[0];
        this.appVersion = not[1];
        this.cart2No = not[2];
        this.usedCards = not[3];
        this.isPickUp = not[4];
    }

    // 1 = POST
    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The path has no leading slash, so cartDomain must end with one for the URL to be well
        // formed.
        return new StringBuffer(UrlConfig.cartDomain).append("app/card/private/checkCardV2.do").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        parameters.add(new BasicNameValuePair("app", app));
        parameters.add(new BasicNameValuePair("appVersion", appVersion));
        parameters.add(new BasicNameValuePair("usedCards", usedCards));
        parameters.add(new BasicNameValuePair("isPickUp", isPickUp));
        return parameters;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        Cart2UsedAmountModel amountModel = null;
        try {
            // The model is mapped before the code check, so a failed reply (for example code "0")
            // still carries its parsed content.
            amountModel = new GsonBuilder().create().fromJson(json.toString(), Cart2UsedAmountModel.class);
            if (json.has("code")) {
                // optString turns a numeric 1 into "1" as well, so both forms pass. A missing or
                // different code falls through to failure.
                if ("1".equals(json.optString("code"))) {
                    return new BasicNetResult(true, amountModel);

                }
            }
        } catch (Exception e) {
            // Any parse error, including a null json failing at toString, is logged and ends in a
            // failed result whose model may be null.
            e.printStackTrace();
        }
        return new BasicNetResult(false, amountModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A transport error gives a failure with no model attached.
        return new BasicNetResult(false);
    }
}
