/*
 * Fetches the cloud cart contents and refreshes the locally cached cart count from them.
 * prepareRequest serialises a default query model, logs it and captures the preference store.
 * parseResponse needs that store, so prepareRequest must run before any reply is handled. On a
 * reply with code 1 and a data object, countCartItems totals the quantities of items in one status
 * and writes that total under the count key that the add and update tasks also maintain.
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
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartParamModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCartResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowCmmdtyInfosResponse;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.model.WMShowMainCmmdtyDetailInfoResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShowCartTask extends SuningJsonTask {
    private String requestJson;
    /**
     * Set in prepareRequest and read in parseResponse, so it is null until prepareRequest has run.
     */
    private SuningSP preferences;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public void prepareRequest() {
        WMShowCartParamModel wmShowCartParamModel = new WMShowCartParamModel();
        Gson gson = new Gson();
        requestJson = gson.toJson(wmShowCartParamModel);
        // The serialised request is written at error log level under a fixed tag.
        SuningLog.e("WMCart1CloudQueryTask", requestJson.toString());
        preferences = SuningSP.getInstance();
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_HOST)
                .append("sxsf-web/cloud/cart1/showCartInfo.do")
                .toString();
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodys = new ArrayList<>();
        // The payload goes out as the data parameter, as in the other cart tasks.
        requestBodys.add(new BasicNameValuePair("data",
                requestJson));
        return requestBodys;
    }

    public SuningNetResult parseResponse(JSONObject responseBody) {
        if (responseBody.has("code") && "1".equals(responseBody.optString("code"))) {
            Gson gson;
            JSONObject dataJson = responseBody.optJSONObject("data");
            if (dataJson != null) {
                GsonBuilder builder = new GsonBuilder();
                gson = builder.create();
                WMShowCartResponse response = gson.fromJson(dataJson.toString(), WMShowCartResponse.class);
                if (response != null) {
                    // The cached count is overwritten, not incremented, so it resets to the
                    // server's view each time the cart is shown.
                    preferences.putPreferencesVal("wm_cloudy_cart_count", String.valueOf(countCartItems(response)));
                    return new BasicNetResult(true, response);
                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * Returns 0 for a null response or an empty commodity list, and skips any entry whose main
     * commodity or its detail is missing.
     */
    public int countCartItems(WMShowCartResponse response) {
        int count = 0;
        if (response == null || response.getCmmdtyInfos() == null || response.getCmmdtyInfos().isEmpty()) {
            return count;
        }
        for (int i = 0; i < response.getCmmdtyInfos().size(); i++) {
            WMShowCmmdtyInfosResponse wmShowCmmdtyInfosResponse = response.getCmmdtyInfos().get(i);
            if (wmShowCmmdtyInfosResponse != null && wmShowCmmdtyInfosResponse.getMainCmmdtyInfo() != null && wmShowCmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo() != null) {
                WMShowMainCmmdtyDetailInfoResponse mainCmmdtyDetailInfoResponse = wmShowCmmdtyInfosResponse.getMainCmmdtyInfo().getMainCmmdtyDetailInfo();
                // Only items whose status equals the second expiredFlags entry are counted. For
                // example, two such items with quantities 2 and 3 plus one item in another status
                // give 5.
                if (TransactionConstants.expiredFlags[1].equals(mainCmmdtyDetailInfoResponse.getCmmdtyStatus())) {
                    // Quantities arrive as strings and are converted with
                    // StringUtil.parseIntByString before being summed.
                    count += StringUtil.parseIntByString(mainCmmdtyDetailInfoResponse.getCmmdtyQty());
                }
            }
        }
        return count;
    }
}
