/*
 * Requests the server switch list for this app build and parses the "data" object into a
 * SwitchList with Gson. The request gives the device type, the OS version and the app version,
 * taken from the DeviceInfoService obtained in the constructor. SwitchManager2 runs this task and
 * caches the parsed list.
 */
package com.mivaro.mobile.msd.member.info.upload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.member.info.model.SwitchList;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 开关查询接口
 */
public class SwitchListTask extends SuningJsonTask {
    private DeviceInfoService deviceInfoService;

    public SwitchListTask() {
        // Captured once at construction; getRequestBody reads the OS and app versions from it.
        deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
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
        StringBuffer url = new StringBuffer(UrlConfig.CMWSMDM_DOMAIN).append("cmwsmdm-web/switch/switchList.do");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(new BasicNameValuePair("deviceType", "0"));
        paramsList.add(new BasicNameValuePair("osVersion", deviceInfoService.SYS_VERSION));
        paramsList.add(new BasicNameValuePair("appVersion", deviceInfoService.versionName));
        paramsList.add(new BasicNameValuePair("source", "android"));
        // Carries the same versionName as "appVersion", read again through the application
        // instance.
        paramsList.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return paramsList;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseSwitchList((JSONObject) object);
    }

    public SuningNetResult parseSwitchList(JSONObject result) {
        String code = result.optString("code");
        JSONObject data = result.optJSONObject("data");
        // Both the code "1" and a "data" object are required; otherwise the result fails, and
        // SwitchManager2 keeps its old cache.
        if (!"1".equals(code) || data == null) {
            return new BasicNetResult(false);
        }

        BasicNetResult basicNetResult = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            Gson gson = gsonBuilder.create();
            // The whole data object is mapped onto SwitchList; a parse exception becomes a failed
            // result instead of propagating.
            SwitchList switchList = gson.fromJson(data.toString(), SwitchList.class);
            basicNetResult = new BasicNetResult(true, switchList);
        } catch (Exception e) {
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
