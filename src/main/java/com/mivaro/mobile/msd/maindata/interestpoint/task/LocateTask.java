/*
 * Asks the server to choose a POI for the user's position. The request sends the last cached POI
 * id, the coordinates and city code held by the POI service, and a counter stored in preferences.
 * A successful reply's data object is mapped by Gson into a single LocateBean. Unlike the list
 * tasks in this package, an empty data object counts as failure here, so a successful result comes
 * only with a parsed bean.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 定位
 */
public class LocateTask extends SuningJsonTask {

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
        return UrlConfig.baseUrl + "cmwsmdm-web/poi/choose.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();

        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        params.add(new BasicNameValuePair("lastPoiId", poiService.getCachedPoiId()));
        // Coordinates and city code are read straight from the POI service's public fields at
        // build time, so they must be set before the request body is built.
        String lng = poiService.longitude;
        params.add(new BasicNameValuePair("lng", lng));
        String lat = poiService.latitude;
        params.add(new BasicNameValuePair("lat", lat));
        // The counter stored under "pop_num_use_last_poi" defaults to 0 when absent and is sent as
        // decimal text, e.g. "0".
        params.add(new BasicNameValuePair("popnum", String.valueOf(SuningSP.getInstance().getPreferencesVal("pop_num_use_last_poi", 0))));
        params.add(new BasicNameValuePair("cityCode", poiService.cityCode));
        params.add(new BasicNameValuePair("cityCodeType", "BAIDU"));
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
        // Any code other than "1", including a missing one, fails without a payload.
        if (!"1".equals(json.optString("code"))) {
            result = new BasicNetResult(false);
        } else {
            JSONObject dataJson = json.optJSONObject("data");
            // A missing or empty data object is also a failure, not a success with a null payload.
            if (dataJson == null || dataJson.length() < 1) {
                result = new BasicNetResult(false);
            } else {
                Gson gson = new Gson();
                Type poiType = new TypeToken<LocateBean>() {
                }.getType();
                // The whole data object is mapped field by field onto LocateBean; exceptions from
                // Gson are not caught in this method.
                LocateBean resultBean = gson.fromJson(dataJson.toString(), poiType);

                result = new BasicNetResult(true, resultBean);

            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport failures carry the SDK error type and message.
        BasicNetResult result = new BasicNetResult(error.errorType, error.getMessage());
        return result;
    }


}
