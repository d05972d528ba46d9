/*
 * Asks the cloud cart service to empty the cart, posting fixed operation codes together with a
 * caller-supplied emptyFlag. prepareRequest must run before the framework reads getRequestBody,
 * since it builds requestJson. Replies go through parseResponse, which returns a successful result
 * only when code is 1 and data parses into a response.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMClearCartParams;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMClearCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClearCartTask extends SuningJsonTask {
    /**
     * These operation codes are fixed and sent unchanged in every clear request.
     */
    private String operationChannel = "50";
    private String operationTerminal = "08";
    private String operationEquipment = "02";
    private String emptyFlag;
    private String requestJson = "";

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    /**
     * emptyFlag is passed to the server as given, and its value is also kept on the task.
     */
    public void prepareRequest(String emptyFlag) {
        this.emptyFlag = emptyFlag;
        WMClearCartParams wmClearCartParams = new WMClearCartParams();
        wmClearCartParams.setOperationChannel(operationChannel);
        wmClearCartParams.setOperationTerminal(operationTerminal);
        wmClearCartParams.setOperationEquipment(operationEquipment);
        wmClearCartParams.setEmptyFlag(emptyFlag);
        Gson gson = new Gson();
        requestJson = gson.toJson(wmClearCartParams);
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_HOST)
                .append("sxsf-web/cloud/cart1/cleanCart.do")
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
        // A code other than the string 1, a missing data object or a null parse result all fall
        // through to the failed result below.
        if (responseBody.has("code") && "1".equals(responseBody.optString("code"))) {
            Gson gson;
            JSONObject dataJson = responseBody.optJSONObject("data");
            if (dataJson != null) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                WMClearCartResponse response = gson.fromJson(dataJson.toString(), WMClearCartResponse.class);
                if (response != null) {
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
