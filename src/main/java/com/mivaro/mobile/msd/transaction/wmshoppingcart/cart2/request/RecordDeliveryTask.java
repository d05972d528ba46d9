/*
 * Records the delivery method chosen for a cart2 order. setDeliveryParams supplies the order
 * number, address number and delivery type, and the customer number and POI id come from the app
 * services at construction. The request uses method code 1, like the other record tasks.
 * parseDeliveryResult maps the data object of a successful reply to WMCart2DeliveryResponse; any
 * other reply or a network error gives an unsuccessful result without a payload.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request;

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
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2DeliveryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 记录配送方式
 */

public class RecordDeliveryTask extends SuningJsonTask {

    /**
     * 用户编号
     */
    private String customerNo = SuningApplication.getInstance().getUserService().getCustNum();
    /**
     * 购物车编号
     */
    private String cart2No;
    /**
     * 操作渠道
     */
    private String operationChannel = "50";
    /**
     * 当前地址编号（addrNum）
     */
    private String addrNum;
    /**
     * 配送方式
     */
    private String deliveryType;
    /**
     * POI ID
     */
    private String poiId = SuningApplication.getInstance().getPoiService().getPoiId();

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cart2/recDelivery.do").toString();
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        SuningNetResult suningNetResult = parseDeliveryResult((JSONObject) o);
        return suningNetResult;
    }

    /**
     * Call this before the task runs. Any argument left null is sent as a null parameter, and a
     * second call replaces all three values.
     */
    public void setDeliveryParams(String cart2No, String addrNum, String deliveryType) {
        this.cart2No = cart2No;
        this.addrNum = addrNum;
        this.deliveryType = deliveryType;
    }

    @Override
    public int getMethod() {
        // Method code 1, unlike the 0 returned by the query tasks.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("customerNo", customerNo));
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        // operationChannel is fixed at "50" and, unlike the terminal code in QueryCartTask, has no
        // setter.
        parameters.add(new BasicNameValuePair("operationChannel", operationChannel));
        parameters.add(new BasicNameValuePair("addrNum", addrNum));
        parameters.add(new BasicNameValuePair("deliveryType", deliveryType));
        // poiId, like customerNo, was read from the app services when this task object was built,
        // not when the request is sent.
        parameters.add(new BasicNameValuePair("poiId", poiId));
        return parameters;
    }


    public SuningNetResult parseDeliveryResult(JSONObject resultData) {
        BasicNetResult basicNetResult;
        // Success needs code "1" and a "data" object, which is then mapped to WMCart2DeliveryResponse.
        JSONObject data = resultData.optJSONObject("data");
        // For example, {"code":"1","data":{...}} succeeds, while {"code":"1","data":[]} fails,
        // because optJSONObject returns null for a value that is not an object.
        if (resultData.has("code") && "1".equals(resultData.optString("code")) && data != null) {

            WMCart2DeliveryResponse response;
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(data.toString(), WMCart2DeliveryResponse.class);
            basicNetResult = new BasicNetResult(true, response);
        } else {
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
