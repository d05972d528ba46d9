/*
 * Requests the communities near a given position that can be delivered to, and returns them as a
 * list of PoiBean. The caller supplies longitude, latitude and city code through setLocation. That
 * call must come before the request body is built, because getRequestBody sends whatever the
 * fields hold at that moment. On code "1" the data array is mapped directly to the list, with no
 * nested poiList as in the per-city community task. Any other code gives a failed result.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取附近可配送的小区
 */
public class NearbyDeliveryTask extends SuningJsonTask {

    /**
     * These three fields are null until setLocation is called and are sent exactly as stored.
     */
    private String lng;
    private String lat;
    private String cityCode;

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.baseUrl + "cmwsmdm-web/poi/getNearbyDeliveryCommunity.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("lng", lng));
        params.add(new BasicNameValuePair("lat", lat));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result = null;
        // Only code "1" is success; a missing code reads as "" and fails.
        if ("1".equals(json.optString("code"))) {
            JSONArray dataArray = json.optJSONArray("data");
            // No nearby communities gives a success with a null payload rather than an empty list.
            if (dataArray == null || dataArray.length() < 1) {
                result = new BasicNetResult(true, null);
            } else {
                Gson gson = new Gson();
                Type poiType = new TypeToken<List<PoiBean>>() {
                }.getType();
                // Each array element becomes one PoiBean; malformed input makes Gson throw, and
                // this method does not catch it.
                List<PoiBean> resultBean = gson.fromJson(dataArray.toString(), poiType);

                result = new BasicNetResult(true, resultBean);

            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport failures carry the SDK error type and message.
        BasicNetResult result = new BasicNetResult(error.errorType, error.getMessage());
        return result;
    }

    /**
     * Sets all three location fields together; call this before the request body is built.
     */
    public void setLocation(String lng, String lat, String cityCode) {
        this.lng = lng;
        this.lat = lat;
        this.cityCode = cityCode;
    }

}
