/*
 * Submits a cart2 order. setParams records the device number and cart2 number and reads the
 * current POI id, getRequestBody sends those three values to the submitOrder path under the
 * xdCartUrl base with method code 1, and parseResult turns the reply into a result object. Unlike
 * the query tasks, it does not consult the reply's code field; the presence of a data object alone
 * decides success. Network errors produce a failed result with no message.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2CloudSubmitResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云超-购物车提交
 */
public class CloudSubmitTask extends SuningJsonTask {


    private String deviceNo;
    private String cart2No;
    private String poiId;

    public CloudSubmitTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.xdCartUrl);
        sb.append("xd-cart-web/cloud/cart2/submitOrder.do");
        return sb.toString();
    }

    /**
     * Must be called before the request body is built. The POI id is taken from the POI service at
     * this moment, not when the request is sent, so a location change in between is not reflected.
     */
    public void setParams(String deviceNo, String cart2No) {
        this.deviceNo = deviceNo;
        this.cart2No = cart2No;
        this.poiId = SuningApplication.getInstance().getPoiService().getPoiId();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("deviceNo", deviceNo));
        list.add(new BasicNameValuePair("cart2No", cart2No));
        // The POI id is sent under the upper-case key POI.
        list.add(new BasicNameValuePair("POI", poiId));
        return list;
    }

    /**
     * Any reply whose data value is a JSON object counts as success, even if a code field reports
     * an error. Otherwise the failed result carries the msg text, or an empty string when msg is
     * absent.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        JSONObject dataObject = jsonObject.optJSONObject("data");
        if (dataObject != null) {
            Cart2CloudSubmitResponse submitResponse = new GsonBuilder().create().fromJson(dataObject.toString(), Cart2CloudSubmitResponse.class);
            return new BasicNetResult(true, submitResponse);
        }
        return new BasicNetResult(false, jsonObject.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
