/*
 * Fetches the POI level list for a single key supplied at construction and deserialises the
 * reply's data array into PoiLevelBean objects. The key becomes part of the request path, and the
 * body holds only source and version. parseResponse maps code "1" to success and anything else to
 * failure, and network errors are wrapped with their type and message.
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
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.member.address.model.PoiLevelBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiLevelQueryTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    /**
     * The key is kept unchanged and is used only in getUrl.
     */
    public PoiLevelQueryTask(String poiLevelKey) {
        this.poiLevelKey = poiLevelKey;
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
        // With key 7, the path becomes cmwsmdm-web/poiLevel/poiLevelList_7.do; a null key is
        // formatted as the text null.
        return UrlConfig.MDM_BASE_URL + String.format("cmwsmdm-web/poiLevel/poiLevelList_%s.do", poiLevelKey);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject responseJson) {
        SuningNetResult result;
        String code = responseJson.optString("code");
        // optString yields an empty string for a missing code, so such a reply is reported as a
        // failure.
        if ("1".equals(code)) {
            JSONArray data = responseJson.optJSONArray("data");
            // An empty or absent data array returns success with null data instead of an empty
            // list.
            if (data != null && data.length() >= 1) {
                Type type = new TypeToken<List<PoiLevelBean>>() {
                }.getType();
                Gson gson = new Gson();
                List<PoiLevelBean> poiLevelBeans = gson.fromJson(data.toString(), type);
                result = new BasicNetResult(true, poiLevelBeans);
            } else {
                result = new BasicNetResult(true, null);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    /**
     * Set only by the constructor, so each key needs its own task.
     */
    private String poiLevelKey;
}
