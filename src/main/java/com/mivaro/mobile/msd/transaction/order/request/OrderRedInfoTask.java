/*
 * Queries the red-packet service for the red packets linked to an order payment. setParams takes
 * positional strings: order fee, order id, pay type and, optionally, order type. getRequestBody
 * sends these with a fixed payChannel of "APP" and leaves out orderType when it is empty.
 * parseResponse needs "resultCode" to be "1". It then maps the "orderRedResult" array with Gson
 * into a list of OrderRed held by an OrderPackageModel.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderPackageModel;
import com.mivaro.mobile.msd.transaction.order.model.OrderRed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderRedInfoTask extends SuningJsonTask {

    private String orderFee;
    private String orderId;
    private String payType;
    private String orderType;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    /**
     * At least three values are required, since indexes 0 to 2 are read without a length check;
     * fewer throw ArrayIndexOutOfBoundsException. Values past the fourth are ignored. A
     * three-value call leaves orderType as it was, which is null on a fresh task.
     */
    public void setParams(String... param) {
        orderFee = param[0];
        orderId = param[1];
        payType = param[2];
        if (param.length >= 4) {
            orderType = param[3];
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.RED_PACKET_DOMAIN);
        stringBuffer.append("cmwsps-web/orderRedAndShareRed/getOrderRedAndShareRedInfo.do");
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderFee", orderFee));
        params.add(new BasicNameValuePair("orderId", orderId));
        params.add(new BasicNameValuePair("payChannel", "APP"));
        params.add(new BasicNameValuePair("payType", payType));
        // TextUtils.isEmpty is true for both null and "", so a call to setParams with three values
        // sends no orderType pair at all.
        if (!TextUtils.isEmpty(orderType)) {
            params.add(new BasicNameValuePair("orderType", orderType));
        }
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult basicNetResult;
        if (jsonObject != null && jsonObject.has("resultCode") && "1".equals(jsonObject.optString("resultCode"))) {
            // has alone is not enough: a present "orderRedResult" that is not an array makes
            // optJSONArray return null, which sends it to the empty-list branch.
            if (jsonObject.has("orderRedResult") && jsonObject.optJSONArray("orderRedResult") != null) {
                JSONArray resultArray = jsonObject.optJSONArray("orderRedResult");
                Type listType = new TypeToken<List<OrderRed>>() {
                }.getType();
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                OrderPackageModel orderRedInfo = new OrderPackageModel();
                orderRedInfo.setOrderRedResult(gson.fromJson(resultArray.toString(), listType));
                basicNetResult = new BasicNetResult(true, orderRedInfo);
            } else {
                // Success without the array still returns a model holding an empty list, so
                // callers get a non-null list on every success.
                OrderPackageModel orderRedInfo = new OrderPackageModel();
                orderRedInfo.setOrderRedResult(new ArrayList<OrderRed>());
                basicNetResult = new BasicNetResult(true, orderRedInfo);
            }

        } else {
            // A null reply, a missing "resultCode" or any value other than "1" gives a failure
            // with no payload.
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

}
