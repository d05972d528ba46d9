/*
 * Submits an order to the app server as a POST built from a SubmitOrderParams object, a fixed app
 * value and a caller-supplied appVersion, and maps the whole JSON reply onto SubmitOrderModel.
 * setParams must run before the body is built, because getRequestBody dereferences orderParams.
 * setParams also writes the area and POI ids from the application's POI service into the params
 * object, overwriting any the caller set there. Success means code "1", and failures still carry
 * the parsed model unless mapping threw.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SubmitOrderModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SubmitOrderParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SubmitOrderRequest extends SuningJsonTask {
    /**
     * Held by reference, and setParams mutates this same object, so the caller's SubmitOrderParams
     * ends up with the overwritten areaId and poiId.
     */
    private SubmitOrderParams orderParams;
    private String app;
    private String appVersion;

    /**
     * app is fixed at "android", while appVersion and orderParams stay null until setParams.
     */
    public SubmitOrderRequest() {
        this.app = "android";
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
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
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.APP_PREFIX);
        url.append("app/cart2/private/submitOrder.do");
        return url.toString();
    }

    /**
     * With null params the field is set to null and setAreaId then throws NullPointerException, so
     * appVersion is left unchanged.
     */
    public void setParams(SubmitOrderParams orderParams, String appVersion) {
        this.orderParams = orderParams;
        this.orderParams.setAreaId(SuningApplication.getInstance().getPoiService().getAreaId());
        this.orderParams.setPoiId(SuningApplication.getInstance().getPoiService().getPoiId());
        this.appVersion = appVersion;
    }

    /**
     * Returns the base headers unchanged; the override adds nothing.
     */
    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Nineteen pairs: seventeen read through orderParams getters when the body is built, plus
        // app and appVersion from this request. Values such as orderMemoJson and usedCards are
        // passed as already-formed strings, and nothing here encodes or validates them.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("selectedArrivalTime", this.orderParams.getSelectedArrivalTime()));
        nvps.add(new BasicNameValuePair("selectStrategy", this.orderParams.getSelectStrategy()));
        nvps.add(new BasicNameValuePair("orderMemoJson", this.orderParams.getOrderMemoJson()));
        nvps.add(new BasicNameValuePair("payType", this.orderParams.getPayType()));
        nvps.add(new BasicNameValuePair("operationStoreCode", this.orderParams.getOperationStoreCode()));
        nvps.add(new BasicNameValuePair("cityId", this.orderParams.getCityId()));
        nvps.add(new BasicNameValuePair("orderSource", this.orderParams.getOrderSource()));
        nvps.add(new BasicNameValuePair("app", this.app));
        nvps.add(new BasicNameValuePair("appVersion", this.appVersion));
        nvps.add(new BasicNameValuePair("timeFlag", this.orderParams.getTimeFlag()));
        nvps.add(new BasicNameValuePair("isPickUp", this.orderParams.getIsPickUp()));
        nvps.add(new BasicNameValuePair("pickUpId", this.orderParams.getPickUpId()));
        nvps.add(new BasicNameValuePair("pickUpAddress", this.orderParams.getPickUpAddress()));
        nvps.add(new BasicNameValuePair("pickUpPhone", this.orderParams.getPickUpPhone()));
        nvps.add(new BasicNameValuePair("areaId", this.orderParams.getAreaId()));
        nvps.add(new BasicNameValuePair("poiId", this.orderParams.getPoiId()));
        nvps.add(new BasicNameValuePair("deductionFlag", this.orderParams.getDeductionFlag()));
        nvps.add(new BasicNameValuePair("addressId", this.orderParams.getAddressId()));
        nvps.add(new BasicNameValuePair("usedCards", this.orderParams.getUsedCards()));
        return nvps;
    }

    /**
     * Maps the entire reply, so SubmitOrderModel is filled from top-level fields. {"code":1} gives
     * success, {"code":"2"} gives failure with the model attached, and a missing code is also
     * failure.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        SubmitOrderModel response = null;
        try {
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(result.toString(), SubmitOrderModel.class);
            if (result.has("code") && "1".equals(result.optString("code"))) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            // A Gson exception leaves response null, so this failed result has no model; the stack
            // trace is printed and the exception is not rethrown.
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
