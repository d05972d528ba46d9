/*
 * Saves the coupons chosen for a cloud cart2 order by sending the selected coupon list and the
 * cart2 number to the cloud recCouponInfo path under the xdCartUrl base. setParams serializes the
 * coupon list to JSON right away and keeps the text, so getRequestBody only sends stored strings.
 * parseResult returns a SaveCouponResponse built from the data object when code is "1"; otherwise
 * the failure carries the reply's msg text.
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
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCloudCouponParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云超-保存购物券
 */
public class SaveCloudCouponTask extends SuningJsonTask {

    private SaveCloudCouponParams couponParams = new SaveCloudCouponParams();
    /**
     * Both strings default to empty, so a body built before setParams still has non-null values.
     */
    private String useCouponListJson = "";
    private String cart2No = "";

    public SaveCloudCouponTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResult((JSONObject) o);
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
    public String getUrl() {

        StringBuffer sb = new StringBuffer(UrlConfig.xdCartUrl);
        sb.append("xd-cart-web/cloud/cardcoupon/private/recCouponInfo.do");
        return sb.toString();
    }

    public void setParams(SaveCloudCouponParams couponParams, String cart2No) {
        this.couponParams = couponParams;
        // The list is serialized now, so later changes to couponParams are not sent. When
        // couponParams is null, an empty string is serialized in place of the list.
        this.useCouponListJson = new Gson().toJson(this.couponParams != null ? (Object) this.couponParams.getUseCouponList() : "");
        this.cart2No = cart2No;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("useCouponList", useCouponListJson));
        list.add(new BasicNameValuePair("cart2No", cart2No));
        return list;
    }

    /**
     * Failure comes from a missing or different code, or from a data value that is not an object;
     * the failed result then carries the msg text, which is empty when msg is absent. A Gson error
     * while mapping data propagates.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {

        if (jsonObject.has("code")) {
            String code = jsonObject.optString("code");
            if ("1".equals(code)) {
                JSONObject dataObject = jsonObject.optJSONObject("data");
                if (dataObject != null) {
                    SaveCouponResponse saveCouponResponse = new GsonBuilder().create().fromJson(dataObject.toString(), SaveCouponResponse.class);
                    return new BasicNetResult(true, saveCouponResponse);
                }
            }
        }
        return new BasicNetResult(false, jsonObject.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }

}
