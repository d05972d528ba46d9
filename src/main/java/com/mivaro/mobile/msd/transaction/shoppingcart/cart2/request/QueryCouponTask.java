/*
 * Asks the cloud cart service for the list of coupons and cards that apply to an order, sending
 * every query condition as a GET parameter. Every value comes from the query model. The product,
 * shop and discount lists are sent as JSON strings built by Gson, and the other values as plain
 * strings. A reply with code "1" and a data object becomes a QueryCouponModel in a successful
 * result. Any other reply, and any network error, becomes a failed result.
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
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询卡券列表
 */
public class QueryCouponTask extends SuningJsonTask {

    /**
     * Starts as an empty model, so getRequestBody has an object to read even if setQueryParam is
     * never called.
     */
    private CouponQueryParamModel queryParam = new CouponQueryParamModel();

    /**
     * 设置查询条件
     */
    public void setQueryParam(CouponQueryParamModel param) {
        // The model is stored by reference, so changes made to it before the request body is built
        // still appear in the parameters.
        queryParam = param;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        // As in the other cart tasks, the path is appended directly to cloudCartDomain with no
        // separator added.
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.cloudCartDomain);
        urlBuffer.append("xd-cart-web/cloud/cardcoupon/private/queryCouponListInfo.do");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        Gson gson = new Gson();
        // Each list is serialized on its own with Gson, and a null list becomes the text null
        // rather than an empty array.
        params.add(new BasicNameValuePair("productList", gson.toJson(queryParam.getProductList())));
        params.add(new BasicNameValuePair("shopInfos", gson.toJson(queryParam.getShopInfos())));
        params.add(new BasicNameValuePair("discountInfos",
                gson.toJson(queryParam.getDiscountInfos())));
        // The scalar fields are passed through as they are, with no defaults filled in.
        params.add(new BasicNameValuePair("customerNo", queryParam.getCustomerNo()));
        params.add(new BasicNameValuePair("cart2No", queryParam.getCart2No()));
        params.add(new BasicNameValuePair("operationTerminal", queryParam.getOperationTerminal()));
        params.add(new BasicNameValuePair("cityCode", queryParam.getCityCode()));
        params.add(new BasicNameValuePair("orderType", queryParam.getOrderType()));
        params.add(new BasicNameValuePair("payment", queryParam.getPayment()));
        params.add(new BasicNameValuePair("deliveryMode", queryParam.getDeliveryMode()));

        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        String code = response.optString("code");
        // Only the string "1" counts as success. A missing code never equals "1", so it falls
        // through to failure.
        if ("1".equals(code)) {
            JSONObject object = response.optJSONObject("data");
            if (object != null) {
                Gson gson = new GsonBuilder().create();
                QueryCouponModel model = gson
                        .fromJson(object.toString(), QueryCouponModel.class);
                // The parsed model is wrapped as it is in a successful result.
                return new BasicNetResult(true, model);
            }
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network failures map to a failed result with no payload.
        return new BasicNetResult(false);
    }

}
