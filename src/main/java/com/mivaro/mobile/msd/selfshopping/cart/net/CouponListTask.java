/*
 * Fetches the coupon list for the current store. prepareParams copies the city and store codes
 * from the cart view into the caller's CouponParamas and caches them as JSON. getRequestBody then
 * sends that JSON as the single "data" field, and parseResponse maps the reply onto CouponModel.
 * prepareParams must run before the request body is built, or the "data" value is null. A reply
 * succeeds only when its "code" field is the string "1". Network errors give a failed result with
 * no data.
 */
package com.mivaro.mobile.msd.selfshopping.cart.net;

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
import com.mivaro.mobile.msd.selfshopping.cart.model.CouponParamas;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.CouponModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponListTask extends SuningJsonTask {

    /**
     * JSON form of the parameters, written by prepareParams and read by getRequestBody; later
     * edits to the params object are not sent unless prepareParams runs again.
     */
    private String requestJson;
    private CartView cartView;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Fifteen seconds, in milliseconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.SELF_SERVICE_URL);
        urlBuffer.append("selfservice/coupon/getCouponList.do");
        return urlBuffer.toString();
    }

    /**
     * Gson封装请求参数
     */
    public void prepareParams(CouponParamas params) {
        SuningApplication application = SuningApplication.getInstance();
        // The caller's params object is changed in place: its city and store codes are overwritten
        // with the cart view's values.
        cartView = application.getSelfShopService();
        params.setCityId(cartView.getCityCode());
        params.setStoreCode(cartView.getStoreLocation());
        Gson gson = new Gson();
        requestJson = gson.toJson(params);
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("data", requestJson));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject) {
        CouponModel result = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            // The body is mapped before the code check, so a failed reply still returns whatever
            // fields mapped. If an exception is thrown, its stack trace is printed and the result
            // is failed, with result null when fromJson itself threw.
            result = gson.fromJson(jsonObject.toString(), CouponModel.class);
            // A missing code, or any value other than "1" such as "0", falls through to the failed
            // result below.
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                return new BasicNetResult(true, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

}
