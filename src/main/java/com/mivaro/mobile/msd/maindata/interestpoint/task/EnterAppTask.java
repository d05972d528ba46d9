/*
 * Reports an app entry to the server as a POST carrying the current POI, the store location, the
 * entry type and the device identity. The POI and device services are taken from the application
 * singleton when the task object is constructed. Their values are read only when getRequestBody
 * runs, so the body reflects the state at send time. The entry type comes from the constructor or
 * setOnLineEnterType, and is sent as null if neither set it. Both response callbacks return null
 * instead of building a result.
 */
package com.mivaro.mobile.msd.maindata.interestpoint.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 进入app
 */
public class EnterAppTask extends SuningJsonTask {

    /**
     * Captured at construction, so the application instance and its services must already exist
     * when this task is created.
     */
    private InterestPointService poiService = SuningApplication.getInstance().getPoiService();
    private DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
    private String onLineEnterType;

    public EnterAppTask() {

    }

    public EnterAppTask(String onLineEnterType) {
        this.onLineEnterType = onLineEnterType;
    }

    /**
     * Lets a task made with the no-argument constructor set the entry type before the request body
     * is built.
     */
    public void setOnLineEnterType(String onLineEnterType) {
        this.onLineEnterType = onLineEnterType;
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.baseUrl + "cmwsmdm-web/userAction/enterApp.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // Read from the POI service when the body is built, not at construction.
        params.add(new BasicNameValuePair("poiId", poiService.getPoiId()));
        params.add(new BasicNameValuePair("storeLocation", poiService.getStoreLocation()));
        params.add(new BasicNameValuePair("onLineEnterType", onLineEnterType));
        params.add(new BasicNameValuePair("deviceId", deviceInfoService.deviceId));
        params.add(new BasicNameValuePair("deviceType", "Android"));
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResponse((JSONObject) json);
    }

    public SuningNetResult parseResponse(JSONObject json) {
        // No result object is built from the reply; its JSON is not read.
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Errors are likewise not turned into a result object.
        return null;
    }

}
