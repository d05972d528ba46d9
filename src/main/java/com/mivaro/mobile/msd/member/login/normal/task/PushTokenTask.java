/*
 * Registers the device's push token with the message service and remembers when that last
 * succeeded. uploadIfNeeded decides whether to call execute, and onNetResponse hands the reply to
 * parseResult. On success, parseResult stores "account,version,city,timestamp" under
 * push_send_device_info. On the next call, needsDeviceInfoUpdate compares that record with the
 * current values, so a successful upload holds off repeats for up to 24 hours while nothing
 * changes.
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
 * desc:推送token绑定
 */
public class PushTokenTask extends SuningJsonTask {

    public PushTokenTask() {
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        JSONObject object = (JSONObject) json;
        return parseResult(object);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        // Logged-in users go to the private endpoint and others to the public one; the choice is
        // made when the request is built, so it follows the login state at that moment.
        if(SuningApplication.getInstance().getUserService().isLogin()){
            return SuningUrl.MESSAGE_SUNING_COM + "mmcs-web/mmcs/private/addAndroidToken.do";
        }else{
            return SuningUrl.MESSAGE_SUNING_COM + "mmcs-web/mmcs/public/addAndroidToken.do";
        }

    }

    @Override
    public List<NameValuePair> getRequestBody() {

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        DeviceInfoService deviceInfoProvider = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        nameValuePairs.add(new BasicNameValuePair("appId", "1"));
        nameValuePairs.add(new BasicNameValuePair("appVersion", deviceInfoProvider.versionName));
        // Falls back to city code 9173 when none is stored; needsDeviceInfoUpdate and parseResult
        // use the same default, so the cached city matches what was sent.
        nameValuePairs.add(new BasicNameValuePair("cityId", SuningSP.getInstance().getPreferencesVal("cityCode", "9173")));
        nameValuePairs.add(new BasicNameValuePair("deviceTokenId", deviceInfoProvider.deviceId));
        nameValuePairs.add(new BasicNameValuePair("deviceId", "1"));

        // The flag defaults to true when never written, giving acceptType 0; an explicit false
        // sends 100.
        if (MultiProcessSharedPrefsUtil.getBooleanValue("push_msg_select_whole", true)) {
            nameValuePairs.add(new BasicNameValuePair("acceptType", "0"));
        } else {
            nameValuePairs.add(new BasicNameValuePair("acceptType", "100"));
        }

		return nameValuePairs;
    }

    /**
     * 是否需要更新设备信息
     * 查看push_send_device_info的值，是否为空，“，”分割，如果为“***,***,***,*********”格式
     * 则逐一比较登录账号、版本号、城市ID，时间距离现在是否超过24小时
     * 如果其中一项不一致，则更新设备信息，记录设备信息同时，记录本地保存时间
     */
    private boolean needsDeviceInfoUpdate() {
        boolean needsUpdate = false;
        String deviceInfo = SuningSP.getInstance().getPreferencesVal("push_send_device_info", "");
        // With no cached record, as on first run or before any upload has succeeded, an upload is
        // always needed.
        if (TextUtils.isEmpty(deviceInfo)) {
            needsUpdate = true;
        } else {
            String[] infoArr = deviceInfo.split(",");

            String userCode = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            String cityID = SuningSP.getInstance().getPreferencesVal("cityCode", "9173");
            DeviceInfoService deviceInfoProvider = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
            // The length check comes first, so the indexes below are never read on a malformed
            // record; any mismatch in account, app version or city, or an expired timestamp,
            // forces an upload.
            if (infoArr.length != 4 || !userCode.equals(infoArr[0])
                    || !deviceInfoProvider.versionName.equals(infoArr[1])
                    || !cityID.equals(infoArr[2])
                    || isTimestampExpired(infoArr[3])) {
                needsUpdate = true;
            }
        }

        return needsUpdate;
    }

    private boolean isTimestampExpired(String timeStamp) {
        long timeStampL = Long.parseLong(timeStamp);
        long diff = System.currentTimeMillis() - timeStampL;
        // 86,400,000 ms is 24 hours. A record stored at 10:00 is still fresh at 09:59 the next day
        // (diff 86,340,000) but stale at 10:00. A diff of zero or less, from a stored time at or
        // after now, also counts as expired.
        return diff >= 1000 * 60 * 60 * 24 || diff <= 0;
    }

    public SuningNetResult parseResult(JSONObject json) {
        SuningNetResult result;

        // Only code "1" rewrites the record; any other code leaves the old one, so the next check
        // compares against the previous values.
        if ("1".equalsIgnoreCase(json.optString("code"))) {
            DeviceInfoService deviceInfoProvider = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
            String userCode = SuningSP.getInstance().getPreferencesVal("logonAccount", "");
            String cityID = SuningSP.getInstance().getPreferencesVal("cityCode", "9173");
            StringBuffer buffer = new StringBuffer();
            buffer.append(userCode).append(",").append(deviceInfoProvider.versionName).append(",").append(cityID).append(",").append(System.currentTimeMillis());
            SuningSP.getInstance().putPreferencesVal("push_send_device_info", buffer.toString());

            result = new BasicNetResult(true);
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }


    /**
     * 出错时返回带错误信息的结果
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        String errorMessage = error.getMessage();
        SuningNetResult result = new BasicNetResult(errorMessage);
        return result;
    }

    //---------------------------更新设备信息---------------------------------
    public void uploadIfNeeded(String... params) {
        // "ConfigChange" as the first argument uploads unconditionally; any other argument, or
        // none, uploads only when needsDeviceInfoUpdate finds the cached record stale.
        if ((params.length > 0 && !TextUtils.isEmpty(params[0])
                && params[0].equals("ConfigChange"))
                ||
                needsDeviceInfoUpdate()) {
            execute();
        }
    }
}
