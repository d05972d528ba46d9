/*
 * Uploads this device's push details (app version, city, device token, accept type) to the message
 * service, and on success stores a record of what was sent so later calls can skip the upload.
 * sendIfNeeded is the entry point: it executes the task when forced, or when needUpload finds that
 * record missing, malformed, out of step with the current account, version or city, or a day old.
 * handleResponse rewrites the record after a reply with code "1". The record lives in the
 * push_send_device_info preference, which needUpload and handleResponse share.
 */
package com.mivaro.mobile.msd.member.login.normal.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.utils.MultiProcessSharedPrefsUtil;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通知服务端配置有变更
 */
public class ConfigChangeHelper extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object data) {
        return handleResponse((JSONObject) data);
    }

    /**
     * 1、传入配置变更标识；
     * 2、登录账号、版本或城市变了；
     * 3、距上次上传已超过一天
     * 上述之一满足则给服务端上传信息
     *
     * @param dataKey 为 "ConfigChange" 时强制上传
     */
    public void sendIfNeeded(String... dataKey) {
        // && binds tighter than ||, so this reads (first key is "ConfigChange") || needUpload(),
        // and needUpload is not called when forced. With no arguments dataKey is an empty array
        // and needUpload alone decides.
        if (dataKey.length > 0 && TextUtils.isEmpty(dataKey[0]) == false && dataKey[0].equals("ConfigChange")
                || needUpload()) {
            execute();
        }
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // The login state is read each time the URL is built, so the same instance posts to the
        // private or the public path depending on the state at that moment.
        return SuningApplication.getInstance().getUserService().isLogin() ? SuningUrl.MESSAGE_SUNING_COM + "mmcs-web/mmcs/private/addAndroidToken.do"
                : SuningUrl.MESSAGE_SUNING_COM + "mmcs-web/mmcs/public/addAndroidToken.do";
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        DeviceInfoService deviceInfoService = ((DeviceInfoService) SuningApplication.getInstance().getService("device_info"));
        params.add(new BasicNameValuePair("appId", "1"));
        params.add(new BasicNameValuePair("appVersion", deviceInfoService.versionName));
        // Falls back to city code "9173" when none is stored; needUpload and handleResponse use
        // the same default, so the stored record and the later comparison agree.
        params.add(new BasicNameValuePair("cityId", SuningSP.getInstance().getPreferencesVal("cityCode", "9173")));
        params.add(new BasicNameValuePair("deviceTokenId", deviceInfoService.deviceId));
        params.add(new BasicNameValuePair("deviceId", "1"));
        // acceptType is "0" when push_msg_select_whole is true or unset and "100" otherwise; it is
        // not part of the stored record, so changing it alone does not make needUpload return
        // true, only a forced call sends it.
        if (MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole", true)) {
            params.add(new BasicNameValuePair("acceptType", "0"));
        } else {
            params.add(new BasicNameValuePair("acceptType", "100"));
        }
        return params;
    }

    private boolean needUpload() {
        String modelDes = SuningSP.getInstance().getPreferencesVal("push_send_device_info", "");
        // No record means no upload has yet succeeded, so an upload is needed.
        if (TextUtils.isEmpty(modelDes)) {
            return true;
        } else {
            String[] modelDesArray = modelDes.split(",");
            String logonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            String cityCode = SuningSP.getInstance().getPreferencesVal("cityCode", "9173");
            DeviceInfoService deviceInfoService = ((DeviceInfoService) SuningApplication.getInstance().getService("device_info"));
            // The record is account,version,city,timestamp, so a valid one splits into exactly 4
            // parts; e.g. an account that contains a comma gives 5 parts and forces an upload. Any
            // field differing from the current value, or an expired timestamp, also returns true.
            return modelDesArray.length != 4 || !logonAccount.equals(modelDesArray[0]) || !deviceInfoService.versionName.equals(modelDesArray[1]) || !cityCode.equals(modelDesArray[2]) || isExpired(modelDesArray[3]);
        }
    }

    private boolean isExpired(String data) {
        // Long.parseLong throws NumberFormatException when the fourth field is not a number;
        // nothing here catches it.
        long setTime = Long.parseLong(data);
        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - setTime;
        // 24*60*60*1000 = 86,400,000 ms, one day, which fits in an int. An interval of zero or
        // below also counts as expired, so a clock that reads at or before the stored time forces
        // an upload.
        return timeInterval >= 24 * 60 * 60 * 1000 || timeInterval <= 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.getMessage());
    }

    public SuningNetResult handleResponse(JSONObject response) {
        // Only a code of "1" counts as success; optString gives "" for a missing code, which
        // fails.
        boolean result = "1".equalsIgnoreCase(response.optString("code"));
        if (result) {
            DeviceInfoService deviceInfoService = ((DeviceInfoService) SuningApplication.getInstance().getService("device_info"));
            String logonAccount = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            String cityCode = SuningSP.getInstance().getPreferencesVal("cityCode", "9173");
            StringBuffer propertyAll = new StringBuffer();
            // Account, version and city are read again at reply time and written in the same order
            // needUpload splits them, with the current time in milliseconds as the fourth field.
            propertyAll.append(logonAccount).append(",")
                    .append(deviceInfoService.versionName).append(",")
                    .append(cityCode).append(",")
                    .append(System.currentTimeMillis());
            SuningSP.getInstance().putPreferencesVal("push_send_device_info", propertyAll.toString());
            return new BasicNetResult(true);
        }
        return new BasicNetResult(false);
    }
}
