/*
 * Fetches the detail entries for one poi level code and returns them as a list of
 * PoiLevelDetailBean. The code is not sent in the request body; getUrl places it in the endpoint
 * path. The body holds only the source tag and the app version name. A reply with code "1" and an
 * empty or missing data array gives a success with a null payload.
 */
package com.mivaro.mobile.msd.member.address.task;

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
import com.mivaro.mobile.msd.member.address.model.PoiLevelDetailBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiLevelDetailTask extends SuningJsonTask {

    /**
     * Set once by the constructor and used only to build the URL.
     */
    private String poiLevelCode;

    public PoiLevelDetailTask(String poiLevelCode) {
        this.poiLevelCode = poiLevelCode;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONObject js = (JSONObject) json;
        return parseResponse(js);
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
        // String.format puts the code into the path. For example, code "12" gives
        // ".../poiDetailList_12.do", and a null code gives the literal "poiDetailList_null.do".
        return UrlConfig.MDM_DOMAIN + String.format("cmwsmdm-web/poiLevel/poiDetailList_%s.do", poiLevelCode);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The body holds only source and version, because the level code already goes in the URL.
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }


    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result;
        if ("1".equals(json.optString("code"))) {
            JSONArray jsonArray = json.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() < 1) {
                // No entries means success with a null payload, not an empty list.
                result = new BasicNetResult(true, null);
            } else {
                List<PoiLevelDetailBean> poiLevelList;
                Type listType = new TypeToken<List<PoiLevelDetailBean>>() {
                }.getType();
                Gson gson = new Gson();
                // Gson maps each array element onto PoiLevelDetailBean.
                poiLevelList = gson.fromJson(jsonArray.toString(), listType);
                result = new BasicNetResult(true, poiLevelList);
            }
        } else {
            // Any code other than "1" gives a failure with no payload.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network failures become a failed result carrying the SDK error type and message.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
