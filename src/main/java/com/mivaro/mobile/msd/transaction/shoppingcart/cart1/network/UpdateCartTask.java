/*
 * Posts a list of cart operations to the cart cloud service and returns the updated cart.
 * buildRequest must run first. It puts the caller's operations and a new head info into an
 * UpdateCartParamModel, serializes the model into requestJson for the single "data" pair, and
 * fetches the preferences instance used for the stored count. On a "1" reply with data, Gson maps
 * it to ShowCartResponse. The stored cloudy_cart_count is replaced by the server's total only when
 * head info reports isSuccess "Y".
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartHeadInfo;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.ShowCartResponse;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateCartParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.cloudmodel.UpdateOperationInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 更新购物车
 */
public class UpdateCartTask extends SuningJsonTask {
    /**
     * 用于同步购物车数量
     */
    private SuningSP preferences;
    /**
     * 请求参数对象
     */
    private String requestJson;

    public void buildRequest(List<UpdateOperationInfo> operationInfos) {
        UpdateCartParamModel paramModel = new UpdateCartParamModel();
        // The list is serialized when toJson runs below, so changes made to it after buildRequest
        // are not sent.
        paramModel.setOperationInfos(operationInfos);
        paramModel.setCartHeadInfo(new ShowCartHeadInfo());

        Gson gson = new Gson();
        requestJson = gson.toJson(paramModel);

        // parseResponse writes the count through this instance, so buildRequest must precede the
        // response.
        preferences = SuningSP.getInstance();
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CART_CLOUD_URL);
        urlBuffer.append("xd-cart-web/cloud/cart1/updateCartInfo.do");
        return urlBuffer.toString();
    }

    @Override
    public int getMethod() {
        // Returns 1, like the other tasks in this package that build their body from a serialized
        // model.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> reqBodyList = new ArrayList<>();
        reqBodyList.add(new BasicNameValuePair("data", requestJson));
        return reqBodyList;
    }

    /**
     * 解析应答
     */
    public SuningNetResult parseResponse(JSONObject result) {
        if (result.has("code")) {

            String resultCode = result.optString("code");
            // Only code "1" with a data object reaches the mapping step.
            if ("1".equals(resultCode)) {
                //商品的json
                JSONObject gouWuCheData = result.optJSONObject("data");
                if (gouWuCheData != null) {
                    GsonBuilder builder = new GsonBuilder();
                    Gson gson = builder.create();
                    ShowCartResponse cartResponse = gson.fromJson(gouWuCheData.toString(), ShowCartResponse.class);

                    if (cartResponse != null) {
                        //需要同步此数量
                        if (cartResponse.getCartHeadInfo() != null && "Y".equals(cartResponse.getCartHeadInfo().getIsSuccess())) {
                            // The total is stored as the server reports it, without the item
                            // recount that ShowCartTask performs.
                            preferences.putPreferencesVal("cloudy_cart_count", cartResponse.getCartHeadInfo().getCartTotalQty());
                        }
                    }

                    // Success is returned once data exists, even when Gson yields null or the head
                    // info reports failure. In those cases the stored count is left unchanged.
                    return new BasicNetResult(true, cartResponse);
                }
            }
        }
        // A missing code, a code other than "1", or a reply with no data object gives a false
        // result.
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
