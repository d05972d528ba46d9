/*
 * Requests the coupon list for the current store. prepareParams must run first: it copies the city
 * and store codes from the shelves cart service onto the caller's params. It then serializes them
 * into the single data form field that getRequestBody sends. The reply is parsed whole into a
 * CouponModel, and success depends only on its code being "1".
 */
package com.mivaro.mobile.msd.shelves.cart.task;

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
import com.mivaro.mobile.msd.shelves.cart.service.ShelvesCartService;
import com.mivaro.mobile.msd.shelves.cart.model.CouponParamas;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优惠券列表请求
 */
public class CouponListTask extends SuningJsonTask {

    private ShelvesCartService cartService;
    /**
     * JSON snapshot of the params taken in prepareParams. It stays null until then, and later
     * edits to the params object are not sent.
     */
    private String requestData;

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
        // Allows 15000 ms before the request times out.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuf = new StringBuffer(UrlConfig.URL_SUNING_HWG);
        urlBuf.append("selfservice/coupon/getCouponList.do");
        return urlBuf.toString();
    }

    public void prepareParams(CouponParamas paramas) {
        cartService = SuningApplication.getInstance().getShelvesCartService();
        // Overwrites any city or store code the caller set with the cart service's values.
        paramas.setCityId(cartService.getCityCode());
        paramas.setStoreCode(cartService.getStoreCode());
        Gson gson = new Gson();
        requestData = gson.toJson(paramas);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("data", requestData));
        return pairs;
    }

    /**
     * The model is parsed before the code is checked. A reply that parses but has a code other
     * than "1" still returns it in the failed result; a parse error leaves it null.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        CouponModel couponModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            couponModel = gson.fromJson(jsonObject.toString(), CouponModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject
                    .optString("code"))) {
                return new BasicNetResult(true, couponModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, couponModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
