/*
 * Queries cart2 coupon information from the cloud queryCouponListInfo path under the xdCartUrl
 * base. Every request value comes from one CouponQueryParamModel. Gson serializes the product,
 * shop and discount lists, each to one JSON string sent as a single form value, while the
 * customer, cart, terminal, city, order type, payment and delivery values are sent as they are.
 * parseResult succeeds only when code is "1" and data is a JSON object, and then returns a
 * QueryCouponModel built from data.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponQueryParamModel;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryCouponModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云超-获取购物券信息
 */
public class CouponQueryTask extends SuningJsonTask {


    /**
     * Starts as an empty model so getRequestBody can run before setQueryParam is called; the
     * values it then sends are whatever that model holds by default.
     */
    private CouponQueryParamModel queryParam = new CouponQueryParamModel();

    public CouponQueryTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.xdCartUrl);
        sb.append("xd-cart-web/cloud/cardcoupon/private/queryCouponListInfo.do");
        return sb.toString();
    }


    /**
     * The model is stored by reference, so changes the caller makes to it before the body is built
     * are sent. Passing null makes getRequestBody throw NullPointerException.
     */
    public void setQueryParam(CouponQueryParamModel queryParam) {
        this.queryParam = queryParam;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        // Each list becomes one JSON text value. Gson turns a null list into the text null and an
        // empty list into [].
        list.add(new BasicNameValuePair("productList", new Gson().toJson(queryParam.getProductList())));
        list.add(new BasicNameValuePair("shopInfos", new Gson().toJson(queryParam.getShopInfos())));
        list.add(new BasicNameValuePair("discountInfos", new Gson().toJson(queryParam.getDiscountInfos())));
        list.add(new BasicNameValuePair("customerNo", queryParam.getCustomerNo()));
        list.add(new BasicNameValuePair("cart2No", queryParam.getCart2No()));
        list.add(new BasicNameValuePair("operationTerminal", queryParam.getOperationTerminal()));
        list.add(new BasicNameValuePair("cityCode", queryParam.getCityCode()));
        list.add(new BasicNameValuePair("orderType", queryParam.getOrderType()));
        list.add(new BasicNameValuePair("payment", queryParam.getPayment()));
        list.add(new BasicNameValuePair("deliveryMode", queryParam.getDeliveryMode()));
        return list;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {

        // optString yields an empty string when code is missing, so a reply without a code fails
        // the equality check rather than throwing. A Gson error while mapping data is not caught
        // and propagates.
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                QueryCouponModel couponModel = new GsonBuilder().create().fromJson(dataObject.toString(), QueryCouponModel.class);
                return new BasicNetResult(true, couponModel);
            }
        }
        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
