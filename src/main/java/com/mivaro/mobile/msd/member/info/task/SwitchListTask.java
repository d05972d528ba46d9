/*
 * Requests the remote switch list for this app and device, and parses the reply with Gson into a
 * SwitchList. SwitchManager2 runs this task and saves its data on success. A reply succeeds only
 * when code is "1" and the data object can be bound by Gson.
 */
package com.mivaro.mobile.msd.member.info.task;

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
import com.mivaro.mobile.msd.member.info.model.SwitchList;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchListTask extends SuningJsonTask {

    /**
     * Looked up once when the task is constructed, so the application instance must already exist
     * at that point.
     */
    private DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();

    public SwitchListTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseResult((JSONObject) json);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer();
        sb.append(UrlConfig.SWITCH_DOMAIN).append("cmwsmdm-web/switch/switchList.do");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("deviceType", "0"));
        // osVersion comes from a static field, while appVersion and version both send versionName;
        // version fetches the service again instead of using the field.
        list.add(new BasicNameValuePair("osVersion", DeviceInfoService.SYS_VERSION));
        list.add(new BasicNameValuePair("appVersion", deviceInfoService.versionName));
        list.add(new BasicNameValuePair("source", "android"));
        list.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return list;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result = null;
        String code = json.optString("code");
        JSONObject data = json.optJSONObject("data");
        if ("1".equals(code) && data != null) {
            try {
                Gson gson = new GsonBuilder().create();
                // The data object is turned back into text for Gson to bind; any binding error is
                // printed and becomes a failure.
                SwitchList list = gson.fromJson(data.toString(), SwitchList.class);
                result = new BasicNetResult(true, list);
            } catch (Exception e) {
                e.printStackTrace();
                result = new BasicNetResult(false);
            }
        } else {
            // Any other code, or a missing data object, is a failure; SwitchManager2 then skips
            // saving but still applies the previously stored switches.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
