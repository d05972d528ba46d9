/*
 * Loads cart information from the app server's showCartInfo endpoint with a GET and maps the whole
 * JSON reply onto Cart2Model. Callers must call setParams before sending, because getRequestBody
 * reads the fields it fills, while app is fixed at "android" in the constructor. setParams also
 * pulls areaId from the application's POI service, so the area sent is the one current at that
 * call rather than at send time. Replies go through onNetResponse to parseResponse, and network
 * errors give a bare failed result.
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
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.Cart2Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartInfoRequest extends SuningJsonTask {
    private String operationStoreCode;
    private String cityId;
    private String app;
    private String appVersion;
    private String poiId;
    private String areaId;

    /**
     * Only app gets a value here; every other field stays null until setParams runs.
     */
    public CartInfoRequest() {
        this.app = "android";
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseResponse((JSONObject) result);
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    /**
     * Raises this task's timeout to 15000 ms, that is 15 seconds, in place of the base default.
     */
    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(UrlConfig.APP_PREFIX);
        url.append("app/cart2/private/showCartInfo.do");
        return url.toString();
    }

    /**
     * poiId comes from the caller while areaId is read from the POI service, so the two come from
     * different sources and nothing here checks them against each other.
     */
    public void setParams(String operationStoreCode, String cityId, String appVersion, String poiId) {
        this.operationStoreCode = operationStoreCode;
        this.cityId = cityId;
        this.appVersion = appVersion;
        this.poiId = poiId;
        this.areaId = SuningApplication.getInstance().getPoiService().getAreaId();
    }

    /**
     * Returns the base headers unchanged; the override adds nothing of its own.
     */
    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    /**
     * Six pairs in a fixed order, each read from the fields as they stand when the body is built.
     */
    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("operationStoreCode", this.operationStoreCode));
        nvps.add(new BasicNameValuePair("cityId", this.cityId));
        nvps.add(new BasicNameValuePair("app", this.app));
        nvps.add(new BasicNameValuePair("appVersion", this.appVersion));
        nvps.add(new BasicNameValuePair("poiId", this.poiId));
        nvps.add(new BasicNameValuePair("areaId", this.areaId));
        return nvps;
    }

    /**
     * Code "1", as a string or number via optString, means success; any other code still returns
     * the mapped Cart2Model with the flag false, so the caller gets the parsed body on failure
     * too.
     */
    public SuningNetResult parseResponse(JSONObject result) {
        SuningNetResult netResult;
        Cart2Model response = null;
        try {
            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(result.toString(), Cart2Model.class);
            if (result.has("code") && "1".equals(result.optString("code"))) {
                netResult = new BasicNetResult(true, response);
            } else {
                netResult = new BasicNetResult(false, response);
            }
        } catch (Exception e) {
            // A mapping exception leaves response null, so this failure has no model attached.
            netResult = new BasicNetResult(false, response);
            e.printStackTrace();
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
