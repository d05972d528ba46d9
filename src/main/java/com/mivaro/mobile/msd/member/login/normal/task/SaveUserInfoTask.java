/*
 * Posts the platform name, app version and device IMEI to the save-user-info endpoint, and turns
 * the reply into a result carrying a ReceiveCouponModel. onNetResponse passes the JSON to
 * parseResult, which succeeds only for code "1" with a non-empty data object. onNetErrorResponse
 * maps every error to code -2, which CouponResultListener treats as allowing a retry.
 */
package com.mivaro.mobile.msd.member.login.normal.task;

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
import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * desc:保存用户信息
 */
public class SaveUserInfoTask extends SuningJsonTask {

    public SaveUserInfoTask() {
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
        return UrlConfig.CMWSMDM_DOMAIN + "cmwsmdm-web/login/saveUserInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        String imei = DeviceInfoService.getTelphoneIMEI(SuningApplication.getInstance().getApplicationContext());

        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("app", "android"));
        nameValuePairs.add(new BasicNameValuePair("appVersion", deviceInfoService.versionName));
        nameValuePairs.add(new BasicNameValuePair("deviceIdentify", imei));
        return nameValuePairs;
    }

    public SuningNetResult parseResult(JSONObject json) {


        String code = json.optString("code");
        JSONObject dataJson = json.optJSONObject("data");
        // Code and data are both checked: a missing or non-object data field fails here even when
        // code is "1".
        if ("1".equals(code) && dataJson != null) {
            BasicNetResult result;
            JSONObject obj = json.optJSONObject("data");
            // An empty data object, {}, is also treated as failure, so a successful result always
            // carries a model.
            if (obj != null && obj.length() >= 1) {
                Type type = new TypeToken<ReceiveCouponModel>() {
                }.getType();
                // Gson fills ReceiveCouponModel's fields from the data object's keys by name and
                // ignores keys it has no field for.
                ReceiveCouponModel model = new Gson().fromJson(obj.toString(), type);
                result = new BasicNetResult(true, model);
            } else {
                result = new BasicNetResult(false);
            }
            return result;
        } else {
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Every error gives -2 with an empty message, whatever the underlying error was;
        // CouponResultListener clears its saved flag on this code so the request can be sent
        // again.
        int errorCode = -2;
        String errorMessage = "";
        return new BasicNetResult(errorCode, errorMessage);
    }

}
