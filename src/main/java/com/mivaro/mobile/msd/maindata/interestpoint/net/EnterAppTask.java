/*
 * Reports an app entry to the server by posting to enterApp.do a body of POI id, store location,
 * entry type and device data. The POI and device services are fetched from the application when
 * the task is constructed. getRequestBody then reads their current values each time it runs.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.net;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnterAppTask extends SuningJsonTask {
    /**
     * Filled by the one-argument constructor or the setter; after the no-argument constructor with
     * no setter call it stays null and is still added to the body.
     */
    private String onLineEnterType;
    /**
     * Both services are resolved once when the object is created, so the application instance must
     * already exist at that point.
     */
    private InterestPointService poiService = SuningApplication.getInstance().getPoiService();
    private DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();

    public EnterAppTask() {
    }

    public EnterAppTask(String onLineEnterType) {
        this.onLineEnterType = onLineEnterType;
    }

    public void setOnLineEnterType(String onLineEnterType) {
        this.onLineEnterType = onLineEnterType;
    }

    @Override
    public int getMethod() {
        // The other tasks in this package return 0 here.
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "cmwsmdm-web/userAction/enterApp.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Read when the body is built, not at construction, so a POI change in between is
        // reflected in the request.
        params.add(new BasicNameValuePair("poiId", poiService.getPoiId()));
        params.add(new BasicNameValuePair("storeLocation", poiService.getStoreLocation()));
        params.add(new BasicNameValuePair("onLineEnterType", onLineEnterType));
        // Comes from the service captured at construction, while the version below fetches the
        // device service from the application again.
        params.add(new BasicNameValuePair("deviceId", deviceInfoService.deviceId));
        params.add(new BasicNameValuePair("deviceType", "Android"));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseCustomerResponse((JSONObject) o);
    }

    public SuningNetResult parseCustomerResponse(JSONObject response) {
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return null;
    }
}
