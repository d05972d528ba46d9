/*
 * Submits the self-checkout order by POST. setParams serializes SelfSubmitOrderParams to JSON
 * once, and getRequestBody posts that JSON as the "data" field. parseResponse maps only the nested
 * "data" object onto SubmitOrderModel. It separates three outcomes: success with the model, an
 * inventory error carrying 0 and the server message, and any other failure carrying only the
 * message.
 */
package com.mivaro.mobile.msd.selfshopping.cart.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.selfshopping.cart.model.SelfSubmitOrderParams;
import com.mivaro.mobile.msd.selfshopping.cart.model.SubmitOrderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubmitOrderTask extends SuningJsonTask {

    /**
     * Stays null until setParams runs, so setParams must come before the request body is built.
     */
    private String requestJson;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    /**
     * Gson封装请求参数
     */
    public void setParams(SelfSubmitOrderParams params) {
        Gson gson = new Gson();
        requestJson = gson.toJson(params);
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.SELF_SERVICE_URL);
        urlBuffer.append("selfservice/order/submit.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", requestJson));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        // optString yields "" for a missing code, which leads to the generic failure at the end.
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            // A "1" reply without a "data" object is not treated as success; it drops to the final
            // return as a failure carrying msg.
            if (jsonObject.optJSONObject("data") != null) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                SubmitOrderModel result = gson.fromJson(jsonObject1.toString(), SubmitOrderModel.class);
                return new BasicNetResult(true, result);
            }
        } else {
            // Inventory failures are built with the three-argument constructor (false, 0 and the
            // message), unlike the message-only form used for every other failure.
            if ("SS_SUBMIT_ORDER_INVENTORY_ERROR".equals(code)) {
                return new BasicNetResult(false, 0, jsonObject.optString("msg"));
            }
        }
        // Example: code "0" with msg "x" gives a failed result carrying "x"; if msg is absent,
        // optString supplies "".
        return new BasicNetResult(false, jsonObject.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
