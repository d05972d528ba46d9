/*
 * Posts a settlement request to the cart cloud service and returns the parsed settlement reply.
 * buildRequest must run first. It serializes a fresh SettleCartParamModel, holding a new head
 * info, into requestJson. getRequestBody then sends that JSON as the single "data" field. The
 * reply succeeds only when code is "1", data is an object, and Gson yields a SettleCartResponse
 * whose result is non-null.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.SettleCartHeadInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.SettleCartParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.SettleCartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品结算
 */
public class SettleCartTask extends SuningJsonTask {
    private SuningSP preferences;
    /**
     * 请求参数对象
     */
    private String requestJson;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CART_CLOUD_URL);
        urlBuffer.append("xd-cart-web/cloud/cart1/settlement.do");
        return urlBuffer.toString();
    }

    /**
     * 构建request
     */
    public void buildRequest() {
        // No caller data enters this request. Its content is whatever the default constructors of
        // SettleCartParamModel and SettleCartHeadInfo produce.
        SettleCartParamModel paramModel = new SettleCartParamModel();

        paramModel.setCartHeadInfo(new SettleCartHeadInfo());

        Gson gson = new Gson();
        // The JSON is fixed here, at build time, and getRequestBody reuses it on every call.
        requestJson = gson.toJson(paramModel);

        preferences = SuningSP.getInstance();
    }

    @Override
    public int getMethod() {
        // Returns 1, unlike the price and add-cart check tasks. Those return 0 and put their
        // parameters in the URL instead.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> reqBodyList = new ArrayList<>();
        // buildRequest must already have run; otherwise the value of this pair is null.
        reqBodyList.add(new BasicNameValuePair("data", requestJson));
        return reqBodyList;
    }

    /**
     * 解析应答
     */
    public SuningNetResult parseResponse(JSONObject result) {
        // The success code here is "1", not the "0" used by the commodity-service tasks. A reply
        // without a code key goes straight to the false result.
        if (result.has("code")) {

            String resultCode = result.optString("code");
            if ("1".equals(resultCode)) {
                //商品的json
                JSONObject gouWuCheData = result.optJSONObject("data");
                if (gouWuCheData != null) {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    // Only the data node is mapped, so top-level fields of the reply other than
                    // code never reach the model.
                    SettleCartResponse settleResponse = gson.fromJson(gouWuCheData.toString(), SettleCartResponse.class);

                    // A response whose getResult() is null counts as failure even though the code
                    // was "1".
                    if (settleResponse != null && settleResponse.getResult() != null) {
                        return new BasicNetResult(true, settleResponse);
                    }
                }
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
