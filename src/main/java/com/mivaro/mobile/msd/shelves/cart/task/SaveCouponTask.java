/*
 * Saves the chosen coupon for the current store. prepareParams fills in the platform, the city and
 * store codes from the shelves cart service, the app version from device info and the merchant id
 * as source system number. It then stores the params as JSON, which getRequestBody sends as the
 * data field. The reply parses into SaveCouponModel, and success means code "1".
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
import com.mivaro.mobile.msd.shelves.cart.model.SaveCouponParams;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.SaveCouponModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 优惠券 保存请求
 */
public class SaveCouponTask extends SuningJsonTask {

    private String requestData;
    private ShelvesCartService cartService;
    /**
     * Application looked up once when the task is built and reused by prepareParams.
     */
    private SuningApplication app = SuningApplication.getInstance();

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
        StringBuffer urlBuf = new StringBuffer(UrlConfig.URL_SUNING_HWG);
        urlBuf.append("selfservice/coupon/save.do");
        return urlBuf.toString();
    }

    /**
     * Must run before the request is sent, because requestData is null until then. The params are
     * serialized here, so later edits to them are not picked up.
     */
    public void prepareParams(SaveCouponParams params, String merchantId) {
        cartService = app.getShelvesCartService();
        params.setApp("android");
        params.setCityId(cartService.getCityCode());
        params.setAppVersion(app.getDeviceInfoService().versionName);
        params.setStoreCode(cartService.getStoreCode());
        params.setSourceSystemNo(merchantId);

        Gson gson = new Gson();
        requestData = gson.toJson(params);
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
     * Parses before checking the code, so both success and a code other than "1" return the model;
     * only a Gson error leaves it null.
     */
    public SuningNetResult parseResult(JSONObject jsonObject) {
        SaveCouponModel model = null;
        try {
            Gson gson = new GsonBuilder().create();
            model = gson.fromJson(jsonObject.toString(), SaveCouponModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject
                    .optString("code"))) {
                return new BasicNetResult(true, model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, model);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}
