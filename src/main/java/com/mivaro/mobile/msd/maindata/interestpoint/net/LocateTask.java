/*
 * Asks the server to choose a point of interest for the device's location. getRequestBody reads
 * the cached POI id, longitude, latitude and city code from the shared InterestPointService. It
 * also reads a stored "pop_num_use_last_poi" counter from SuningSP. parseCustomerResponse turns
 * the reply's "data" object into a single LocateBean through LocateBeanTypeToken.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocateTask extends SuningJsonTask {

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
        return UrlConfig.BASE_URL + "cmwsmdm-web/poi/choose.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        // All location fields are read when the body is built, so the service must hold the
        // location before the request is sent.
        params.add(new BasicNameValuePair("lastPoiId", poiService.getCachedPoiId()));
        params.add(new BasicNameValuePair("lng", poiService.longitude));
        params.add(new BasicNameValuePair("lat", poiService.latitude));
        // The stored integer is sent as text; with no saved value this sends "0".
        params.add(new BasicNameValuePair("popnum", String.valueOf(SuningSP.getInstance().getPreferencesVal("pop_num_use_last_poi", 0))));
        params.add(new BasicNameValuePair("cityCode", poiService.cityCode));
        params.add(new BasicNameValuePair("cityCodeType", "BAIDU"));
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
        if("1".equals(response.optString("code"))) {
            JSONObject data = response.optJSONObject("data");
            // Unlike the list tasks, a missing or empty "data" object is a failure here;
            // {"code":"1","data":{}} gives a failed result.
            if(null != data && data.length() >= 1) {
                Type type = new LocateBeanTypeToken(this).getType();
                // No exception is caught here, so a Gson parse error leaves onNetResponse.
                LocateBean dataList = new Gson().fromJson(data.toString(),type);
                result = new BasicNetResult(true, dataList);
            } else {
                result = new BasicNetResult(false);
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
}
