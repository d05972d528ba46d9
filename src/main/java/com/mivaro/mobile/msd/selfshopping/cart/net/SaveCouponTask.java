/*
 * Saves a coupon by POST. prepareParams fills the caller's SaveCouponParams with the string
 * "android", the app version from device info, the city and store codes from the cart view, and
 * the coupon code. It then caches the whole object as JSON, which getRequestBody sends under
 * "data". prepareParams must be called first, or the body carries a null value. parseResponse maps
 * replies onto SaveCouponModel and succeeds only when "code" is "1". Network errors give a failed
 * result with no data.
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
import com.mivaro.mobile.msd.selfshopping.cart.model.SaveCouponParams;
import com.mivaro.mobile.msd.selfshopping.cart.view.CartView;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SaveCouponTask extends SuningJsonTask {

    private String requestJson;
    private CartView cartView;
    /**
     * Fetched once, when the task is constructed, and reused by prepareParams for both the cart
     * view and the device info.
     */
    private SuningApplication application = SuningApplication.getInstance();

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.SELF_SERVICE_URL);
        urlBuffer.append("selfservice/coupon/save.do");
        return urlBuffer.toString();
    }

    /**
     * Gson封装请求参数
     */
    public void prepareParams(SaveCouponParams params, String couponCode) {
        // Looked up again on every prepareParams call, so a store change between two saves is
        // picked up.
        cartView = application.getSelfShopService();
        params.setApp("android");
        params.setCityId(cartView.getCityCode());
        params.setAppVersion(application.getDeviceInfoService().versionName);
        params.setStoreCode(cartView.getStoreLocation());
        // The coupon code is stored in the sourceSystemNo field of the params.
        params.setSourceSystemNo(couponCode);
        Gson gson = new Gson();
        // A snapshot of the params at this moment; later edits to the object are not sent unless
        // prepareParams runs again.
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
        SaveCouponModel result = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            // Mapping happens before the code check, so a failed reply still returns the mapped
            // fields. An exception prints its stack trace and leads to a failed result.
            result = gson.fromJson(jsonObject.toString(), SaveCouponModel.class);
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
