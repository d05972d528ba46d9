/*
 * Loads the delivery status of a single order from the order center, sending only the order id
 * with a 15-second timeout. parseResponse needs a non-null reply whose "code" is "1" and which
 * holds a "data" object. It maps that object with Gson into a DeliveryStatusModel and returns it
 * as a success. Every other path, transport errors included, ends in a failure with no payload.
 */
package com.mivaro.mobile.msd.transaction.order.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.DeliveryStatusModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeliveryStatusTask extends SuningJsonTask {

    private String orderId;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public DeliveryStatusTask(String orderId) {
        this.orderId = orderId;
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
        return UrlConfig.ORDER_CENTER_DOMAIN + "app/orderCenter/showOrderDeliveryStatus.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("orderId", orderId));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        // The null and has checks come first, so a null reply or one without "code" fails here
        // instead of throwing.
        if (jsonObject != null && jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
            // optJSONObject gives null both when "data" is missing and when it is not an object,
            // for example a string or an array; both cases fall through to failure.
            JSONObject resultObject = jsonObject.optJSONObject("data");
            if (resultObject != null) {
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                String json = resultObject.toString();
                DeliveryStatusModel data = gson.fromJson(json, DeliveryStatusModel.class);
                // Only a non-null model is reported as a success, so callers can cast the payload
                // to DeliveryStatusModel without a null check.
                if (data != null) {
                    return new BasicNetResult(true, data);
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
