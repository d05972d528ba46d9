/*
 * Requests settlement of the cloud cart, posting a payload that holds only an empty head info.
 * prepareRequest builds requestJson and must run before getRequestBody. The reply reaches
 * parseResponse through onNetResponse. A result counts as successful only when code is 1, data is
 * present and the parsed response has a non-null result field.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMSettleCartHeadInfo;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMSettleCartParamModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMSettleCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SettleCartTask extends SuningJsonTask {
    private String requestJson;
    private SuningSP preferences;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public void prepareRequest() {
        // Neither model is filled in here, so they are sent with whatever default values they are
        // constructed with.
        WMSettleCartParamModel wmSettleCartParamModel = new WMSettleCartParamModel();
        WMSettleCartHeadInfo wmSettleCartHeadInfo = new WMSettleCartHeadInfo();
        wmSettleCartParamModel.setCartHeadInfo(wmSettleCartHeadInfo);
        Gson gson = new Gson();
        requestJson = gson.toJson(wmSettleCartParamModel);
        preferences = SuningSP.getInstance();
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_HOST)
                .append("sxsf-web/cloud/cart1/settlement.do")
                .toString();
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
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodys = new ArrayList<>();
        // The payload is sent as one form field named data.
        requestBodys.add(new BasicNameValuePair("data",
                requestJson));
        return requestBodys;
    }

    public SuningNetResult parseResponse(JSONObject responseBody) {
        // Unlike adding to the cart, the code must equal the string 1 here, not merely be present.
        if (responseBody.has("code") && "1".equals(responseBody.optString("code"))) {
            Gson gson;
            JSONObject dataJson = responseBody.optJSONObject("data");
            if (dataJson != null) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                WMSettleCartResponse response = gson.fromJson(dataJson.toString(), WMSettleCartResponse.class);
                // A parsed response without a result is treated the same as a failure.
                if (response != null && response.getResult() != null) {
                    return new BasicNetResult(true, response);
                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors map to a failed result without a payload.
        return new BasicNetResult(false);
    }
}
