/*
 * Fetches the cart2 contents for the signed-in customer. setCartParams supplies the cart number
 * and terminal, and getRequestBody sends them together with the customer number. parseCartResult
 * turns the data object of a code "1" reply into a WMCart2QueryResponse inside a successful
 * BasicNetResult. Every other reply, and any network error, becomes an unsuccessful result with no
 * payload.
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
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCart2QueryResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询购物车
 */

public class QueryCartTask extends SuningJsonTask {

    /**
     * 用户编号
     */
    private String customerNo = SuningApplication.getInstance().getUserService().getCustNum();
    /**
     * 购物车编号
     */
    private String cart2No;
    /**
     * 终端类型
     */
    private String operationTerminal = "07";

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cart2/showCartInfo.do").toString();
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        SuningNetResult suningNetResult = parseCartResult((JSONObject) o);
        return suningNetResult;
    }

    /**
     * Overwrites the "07" default, so passing null sends a null operationTerminal. Call this
     * before the task runs, because getRequestBody reads these fields.
     */
    public void setCartParams(String cart2No, String operationTerminal) {
        this.cart2No = cart2No;
        this.operationTerminal = operationTerminal;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        // customerNo was captured from the user service when the task object was built, not when
        // the request is sent.
        parameters.add(new BasicNameValuePair("customerNo", customerNo));
        parameters.add(new BasicNameValuePair("cart2No", cart2No));
        parameters.add(new BasicNameValuePair("operationTerminal", operationTerminal));
        return parameters;
    }


    public SuningNetResult parseCartResult(JSONObject resultData) {
        BasicNetResult basicResult;

        // optString converts non-string values to text. A numeric code 1 therefore also matches,
        // while 1.0 would become "1.0" and fail.
        if (resultData.has("code") && "1".equals(resultData.optString("code"))) {
            JSONObject jsonObject = resultData.optJSONObject("data");
            if (jsonObject != null) {
                WMCart2QueryResponse response;
                Gson gson = new GsonBuilder().create();
                // Only the data object is mapped, so the code and msg of the reply are not kept.
                response = gson.fromJson(jsonObject.toString(), WMCart2QueryResponse.class);
                if (response != null) {
                    basicResult = new BasicNetResult(true, response);
                } else {
                    basicResult = new BasicNetResult(false);
                }
            } else {
                basicResult = new BasicNetResult(false);
            }
        } else {

            // Covers a missing code or any code other than "1"; the server's message is dropped.
            basicResult = new BasicNetResult(false);
        }
        return basicResult;

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
