/*
 * Asks the cart gateway to clear the cart's commodities for the current location. initParams
 * copies the store location, city code, POI id, area id and app version from application services
 * into fields. getRequestBody sends those fields plus a fixed app value of android, so initParams
 * must run before the request is built. parseResponse reads data.result and reports success only
 * when its isSuccess is 1.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.network;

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
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.ClearModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClearCartTask extends SuningJsonTask {

    private String storeLocation;
    private String mdmCityCode;
    private String app;
    private String appVersion;
    private String poiId;
    private String areaId;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return parseResponse((JSONObject) jsonObject);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    /**
     * 设置 请求参数
     */
    public void initParams() {

        // Values are read once, at this call. Later location changes reach the request only if
        // initParams is called again.
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        storeLocation = poiService.getStoreLocation();
        mdmCityCode = poiService.getMdmCityCode();
        app = "android";
        appVersion = SuningApplication.getInstance().getDeviceInfoService().versionName;
        poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        areaId = SuningApplication.getInstance().getPoiService().getAreaId();

    }

    @Override
    public String getUrl() {

        StringBuilder url = new StringBuilder();
        url.append(UrlConfig.CART_GATEWAY_DOMAIN);
        url.append("app/cart1/gateway/clearCartCmmdty.do");

        return url.toString();
    }

    @Override
    public int getMethod() {
        // Method code 0, unlike the add and merge tasks, which use 1.
        return 0;
    }

    @Override
    public List<NameValuePair> getRequestBody() {

        // Parameters go out in this fixed order. A field that initParams never set is added with a
        // null value.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("storeLocation", storeLocation));
        params.add(new BasicNameValuePair("mdmCityCode", mdmCityCode));
        params.add(new BasicNameValuePair("app", app));
        params.add(new BasicNameValuePair("appVersion", appVersion));
        params.add(new BasicNameValuePair("poiId", poiId));
        params.add(new BasicNameValuePair("areaId", areaId));

        return params;
    }

    public SuningNetResult parseResponse(JSONObject parseJsonObject) {
        // A missing code, a code other than 1, or a missing data object each give a failed result
        // with no payload.
        if (parseJsonObject.has("code") && "1".equals(parseJsonObject.optString("code"))) {
            Gson gson = new GsonBuilder().create();
            JSONObject jsonObject = parseJsonObject.optJSONObject("data");
            if (jsonObject != null) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                // Both outcomes deserialize the result object into a ClearModel, so a caller that
                // receives a failure can still read the server's details from it.
                if(jsonObject1.has("isSuccess")&& "1".equals(jsonObject1.optString("isSuccess"))) {
                    ClearModel va = gson.fromJson(jsonObject1.toString(), ClearModel.class);
                    return new BasicNetResult(true, va);
                }else{
                    ClearModel va = gson.fromJson(jsonObject1.toString(), ClearModel.class);
                    return new BasicNetResult(false, va);
                }
            }
        }
        return new BasicNetResult(false);
    }

}
