/*
 * Asks for the coupons usable on the current cart. The caller fills a WMCouponQueryParamModel and
 * passes it to setQueryParams, and getRequestBody flattens it into form parameters.
 * parseCouponResult maps the data object of a code "1" reply to WMQueryCouponModel. Unlike the
 * other cart tasks, it takes the customer number from the parameter model rather than from the
 * user service.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMCouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model.WMQueryCouponModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryCouponTask extends SuningJsonTask {

    /**
     * Starts as an empty model, so the body can be built even if setQueryParams is never called;
     * the getters then return whatever the model holds by default.
     */
    private WMCouponQueryParamModel queryParams = new WMCouponQueryParamModel();

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseCouponResult((JSONObject) response);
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
    public String getUrl() {
        return new StringBuffer(UrlConfig.SXSF_URL).append("sxsf-web/cloud/cardcoupon/private/queryCouponListInfo.do").toString();
    }

    /**
     * Replaces the default model. It must not be null, because getRequestBody calls its getters
     * without a check.
     */
    public void setQueryParams(WMCouponQueryParamModel queryParams) {
        this.queryParams = queryParams;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        // The product, shop and discount lists are each sent as JSON text inside a single
        // parameter. Gson writes an unset list as the text null.
        parameters.add(new BasicNameValuePair("productList", new Gson().toJson(queryParams.getProductList())));
        parameters.add(new BasicNameValuePair("shopInfos", new Gson().toJson(queryParams.getShopInfos())));
        parameters.add(new BasicNameValuePair("discountInfos", new Gson().toJson(queryParams.getDiscountInfos())));
        // The remaining fields are sent as plain strings, exactly as the model holds them.
        parameters.add(new BasicNameValuePair("customerNo", queryParams.getCustomerNo()));
        parameters.add(new BasicNameValuePair("cart2No", queryParams.getCart2No()));
        parameters.add(new BasicNameValuePair("operationTerminal", queryParams.getOperationTerminal()));
        parameters.add(new BasicNameValuePair("cityCode", queryParams.getCityCode()));
        parameters.add(new BasicNameValuePair("orderType", queryParams.getOrderType()));
        parameters.add(new BasicNameValuePair("payment", queryParams.getPayment()));
        parameters.add(new BasicNameValuePair("deliveryMode", queryParams.getDeliveryMode()));
        return parameters;
    }

    public SuningNetResult parseCouponResult(JSONObject resultData) {
        BasicNetResult basicResult;

        // No has check is used here: a missing code fails this comparison anyway, because
        // optString then returns a value other than "1".
        if ("1".equals(resultData.optString("code"))) {
            JSONObject jsonObject = resultData.optJSONObject("data");
            if (jsonObject != null) {
                WMQueryCouponModel queryCouponModel;
                Gson gson = new GsonBuilder().create();
                queryCouponModel = gson.fromJson(jsonObject.toString(), WMQueryCouponModel.class);
                // The mapped data object becomes the success payload directly, with no further
                // checks on its contents.
                basicResult = new BasicNetResult(true, queryCouponModel);
            } else {
                basicResult = new BasicNetResult(false);
            }

        } else {
            // Failures carry no message, so the server's text does not reach the caller.
            basicResult = new BasicNetResult(false);
        }
        return basicResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
