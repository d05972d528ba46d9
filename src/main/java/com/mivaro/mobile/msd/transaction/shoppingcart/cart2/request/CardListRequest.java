/*
 * Fetches a card list from the app server as a GET task and turns the JSON reply into a
 * QueryCardListResponse wrapped in a BasicNetResult. A caller sets app and appVersion through
 * setParams, and the base task then reads getMethod, getUrl and getRequestBody to send the call.
 * The reply comes back through onNetResponse into parseResponse, while transport errors skip
 * parsing and give a bare failed result.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCardListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CardListRequest extends SuningJsonTask {
    private String app;
    private String appVersion;

    /**
     * Both fields start as empty strings, so the body carries "" when setParams is never called.
     */
    public CardListRequest() {
        this.app = "";
        this.appVersion = "";
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // The cast expects the base task to deliver a JSONObject; any other type throws
        // ClassCastException here, outside the try in parseResponse.
        return parseResponse((JSONObject) result);
    }

    public void setParams(String app, String appVersion) {
        this.app = app;
        this.appVersion = appVersion;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.APP_PREFIX);
        url.append("app/card/private/queryCardListInfo.do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app", app));
        nvps.add(new BasicNameValuePair("appVersion", appVersion));
        return nvps;
    }

    /**
     * The whole top-level object is mapped, not a nested data node. Success needs code "1", and
     * optString turns a numeric 1 into "1", so {"code":1} and {"code":"1"} both pass, while
     * {"code":"0"} gives a failed result that still carries the parsed model.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        QueryCardListResponse response = null;
        try {
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(result.toString(), QueryCardListResponse.class);
            if (result.has("code") && "1".equals(result.optString("code"))) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            // If mapping throws, response is still null, so this failed result carries no model; a
            // null argument also lands here through the NullPointerException from
            // result.toString().
            netResult = new BasicNetResult(false, response);
            e.printStackTrace();
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
