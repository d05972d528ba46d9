/*
 * Looks up delivery communities near a coordinate pair within a city. setQueryParams must be
 * called before the body is built, because getRequestBody copies lng, lat and cityCode from fields
 * that start as null. The reply's "data" array is turned into a List<PoiBean> in one step through
 * NearbyPoiListTypeToken.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbyDeliveryTask extends SuningJsonTask {
    /**
     * These three fields are set only through setQueryParams.
     */
    private String lng;
    private String lat;
    private String cityCode;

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
        return UrlConfig.BASE_URL + "cmwsmdm-web/poi/getNearbyDeliveryCommunity.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("lng", lng));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseCustomerResponse((JSONObject) o);
    }

    public SuningNetResult parseCustomerResponse(JSONObject response) {
        SuningNetResult result;
        if ("1".equals(response.optString("code"))) {
            JSONArray array = response.optJSONArray("data");
            // As in CommunityListTask, a missing or empty array gives success with a null payload,
            // and any code other than "1" gives failure.
            if (null != array && array.length() >= 1) {
                Type type = new NearbyPoiListTypeToken(this).getType();
                // The whole array is parsed at once, with no per-entry "poiList" unwrapping and no
                // catch, so a Gson error leaves this method.
                List<PoiBean> dataList = new Gson().fromJson(array.toString(), type);
                result = new BasicNetResult(true, dataList);
            } else {
                result = new BasicNetResult(true, null);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * Each call replaces all three values, and the next body build picks them up.
     */
    public void setQueryParams(String lng, String lat, String cityCode) {
        this.lng = lng;
        this.lat = lat;
        this.cityCode = cityCode;
    }
}
