/*
 * Fetches the cart2 summary from the cloud cart service with a GET request and maps the JSON reply
 * to a Cart2QueryResponse. Call setCart2No before the task runs, because getRequestBody reads that
 * value when it builds the parameters. A reply counts as success only when code is "1" and data
 * maps to a non-null object. Any other reply, and any network error, gives a failed result with no
 * payload.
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
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2QueryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryCartTask extends SuningJsonTask {

    /**
     * Read once by the field initializer, so a customer number change after the task is created
     * does not reach the request.
     */
    private String customerNo = SuningApplication.getInstance().getUserService().getCustNum();
    private String cart2No;
    private String operationTerminal = "06";

    public void setCart2No(String cart2No) {
        this.cart2No = cart2No;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Fifteen seconds in milliseconds: 15 * 1000 = 15000.
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.cloudCartDomain);
        // The path is appended with no separator, so cloudCartDomain must end with a slash for the
        // URL to be well formed.
        urlBuffer.append("xd-cart-web/cloud/cart2/showCartInfo.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("customerNo", customerNo));
        // Holds whatever setCart2No last stored, or null if setCart2No was never called.
        params.add(new BasicNameValuePair("cart2No", cart2No));
        params.add(new BasicNameValuePair("operationTerminal", operationTerminal));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public SuningNetResult parseResponse(JSONObject response) {

        // optString turns a numeric code 1 into "1" as well, so the string form and the number
        // form both count as success.
        if (response.has("code") && "1".equals(response.optString("code"))) {
            JSONObject object = response.optJSONObject("data");
            if (object != null) {
                Gson gson = new GsonBuilder().create();
                Cart2QueryResponse queryResponse = gson.fromJson(
                        object.toString(), Cart2QueryResponse.class);
                // A null parse result is reported as a failure, not as a success with no payload.
                return queryResponse != null ? new BasicNetResult(true, queryResponse)
                        : new BasicNetResult(false);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Transport errors become a bare failed result, and the error details are not passed on.
        return new BasicNetResult(false);
    }
}
