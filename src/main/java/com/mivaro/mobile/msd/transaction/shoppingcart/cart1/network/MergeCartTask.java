/*
 * Asks the cloud cart to merge carts and parses the reply into a MergeCartResponse. initParams
 * must run before the response is parsed: it serializes a default MergeCartParamModel into the
 * posted data field and fetches the preference store that parseResponse writes to. On code 1, the
 * stored temporary cart id is blanked and settlementFlag is reset. The result succeeds only if
 * data also deserializes to a non-null response.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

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
import com.mivaro.mobile.msd.transaction.constants.TransactionConstants;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.MergeCartParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.MergeCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MergeCartTask extends SuningJsonTask {

    private SuningSP suningSp;
    private String requestData;
    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return parseResponse((JSONObject) jsonObject);
    }

    @Override
    public String getUrl() {

        StringBuffer urlSb = new StringBuffer(UrlConfig.XD_CART_DOMAIN);
        urlSb.append("xd-cart-web/cloud/cart1/mergeShoppingCart.do");

        return urlSb.toString();
    }
    /**
     * 设置请求参数
     */
    public void initParams() {
        // The parameter model is sent as constructed, with no fields set here.
        MergeCartParamModel paramsModel = new MergeCartParamModel();
        requestData = new Gson().toJson(paramsModel);
        suningSp = SuningSP.getInstance();
    }

    @Override
    public int getMethod() {
        return 1;
    }
    @Override
    public int getTimeoutMs() {
        return 15000;
    }
    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", requestData));
        return params;
    }


    public SuningNetResult parseResponse(JSONObject parseJsonObject) {

        if (parseJsonObject.has("code") && "1".equals(parseJsonObject.optString("code"))) {
            // Clears the tempCartId that AddCartTask stores. Together with the next line, this
            // runs before data is checked, so both writes happen even when the result is a
            // failure.
            suningSp.putPreferencesVal("tempCartId","");
            suningSp.putPreferencesVal("settlementFlag", TransactionConstants.applyFlags[0]);
            JSONObject jsonObject = parseJsonObject.optJSONObject("data");
            if (jsonObject != null) {
                Gson gson = new GsonBuilder().create();
                MergeCartResponse va = gson.fromJson(jsonObject.toString(), MergeCartResponse.class);
                if (va != null) {
                    return new BasicNetResult(true, va);
                }
            }
        }
        // Codes other than 1, missing data, or a null parse all end here as a failure without
        // payload.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
