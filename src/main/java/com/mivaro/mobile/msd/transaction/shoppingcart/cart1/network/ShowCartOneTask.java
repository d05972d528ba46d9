/*
 * Queries the cart gateway for the cart tied to a store and city. setParams stores the caller's
 * store, city and app version. It also reads the POI and area ids from the application's POI
 * service at that moment, not when the request is sent. getRequestBody sends all six values as
 * separate form pairs. parseResponse wraps the data object in Cart1CloudInfo.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1CloudInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据门店、城市信息查询购物车
 */
public class ShowCartOneTask extends SuningJsonTask {
    private String storeLocation;
    private String cityCode;
    /**
     * Fixed platform value, sent as the "app" pair.
     */
    private String appName = "android";
    private String appVersion;
    private String poiId;
    private String areaId;

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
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
        // Uses the gateway base URL rather than the cart cloud base URL used by the show, update
        // and settle tasks.
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.CART_GATEWAY_URL);
        urlBuffer.append("app/cart1/gateway/showCartOneInfo.do");
        return urlBuffer.toString();
    }

    public void setParams(String storeLocation, String cityCode, String appVersion) {
        this.storeLocation = storeLocation;
        this.cityCode = cityCode;
        this.appVersion = appVersion;
        // The POI and area ids are captured here, so a location change after setParams is not
        // reflected in the request.
        this.poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        this.areaId = SuningApplication.getInstance().getPoiService().getAreaId();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> reqBodyList = new ArrayList<>();
        // Pairs are added in a fixed order, and mdmCityCode carries the cityCode given to
        // setParams. If setParams was never called, every pair except app holds null.
        reqBodyList.add(new BasicNameValuePair("storeLocation", storeLocation));
        reqBodyList.add(new BasicNameValuePair("mdmCityCode", cityCode));
        reqBodyList.add(new BasicNameValuePair("app", appName));
        reqBodyList.add(new BasicNameValuePair("appVersion", appVersion));
        reqBodyList.add(new BasicNameValuePair("poiId", poiId));
        reqBodyList.add(new BasicNameValuePair("areaId", areaId));
        return reqBodyList;
    }

    /**
     * 解析应答
     */
    public SuningNetResult parseResponse(JSONObject result) {
        BasicNetResult netResult;
        if (result.has("code")) {
            String resultCode = result.optString("code");
            // Code "1" without a data object still counts as success but carries no
            // Cart1CloudInfo. Callers must therefore handle a success result that has no payload.
            if ("1".equals(resultCode)) {
                //解析购物车信息
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    Cart1CloudInfo cloudInfo = new Cart1CloudInfo(data);
                    netResult = new BasicNetResult(true, cloudInfo);
                } else {
                    netResult = new BasicNetResult(true);
                }
            } else {
                // Any code other than "1", and a reply with no code key, both give a plain false
                // result with no message.
                netResult = new BasicNetResult(false);
            }
        } else {
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
