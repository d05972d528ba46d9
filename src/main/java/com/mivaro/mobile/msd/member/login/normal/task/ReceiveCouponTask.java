/*
 * Posts device details (platform, app version, IMEI, MAC address) to the login saveUserInfo
 * endpoint and turns the reply into a ReceiveCouponModel. onNetResponse passes the JSON to
 * handleResponse, which returns success carrying the model only when code is "1" and data is a
 * non-empty object. Any other reply gives a plain failure, and a network error gives a result with
 * -2 and an empty message.
 */
package com.mivaro.mobile.msd.member.login.normal.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.login.normal.model.ReceiveCouponModel;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 领取优惠券
 */
public class ReceiveCouponTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object data) {
        return handleResponse((JSONObject) data);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.CMWSMDM_URL + "cmwsmdm-web/login/saveUserInfo.do";
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        NetConnectService netConnectService  = SuningApplication.getInstance().getNetConnectService();
        DeviceInfoService deviceInfoService = SuningApplication.getInstance().getDeviceInfoService();
        String imei = DeviceInfoService.getTelphoneIMEI(SuningApplication.getInstance().getApplicationContext());
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app", "android"));
        // A null service falls back to an empty string so the body is still built; the IMEI is
        // sent exactly as DeviceInfoService returns it.
        params.add(new BasicNameValuePair("appVersion",deviceInfoService!=null?deviceInfoService.versionName:""));
        params.add(new BasicNameValuePair("deviceIdentify", imei));
        params.add(new BasicNameValuePair("macAddress", netConnectService!=null?netConnectService.getMacAddress():""));
        return params;
    }

    public SuningNetResult handleResponse(JSONObject response) {
        String code = response.optString("code");
        JSONObject dataObject = response.optJSONObject("data");
        if ("1".equals(code)&& dataObject!=null) {
            BasicNetResult result = null;
            // This reads the same data object again; the outer test has already ruled out null, so
            // only the emptiness check can fail here, e.g. for "data":{}.
            JSONObject jsData = response.optJSONObject("data");
            if (jsData != null && jsData.length() >= 1) {
                // Gson fills fields by matching key names; keys with no matching field are ignored
                // and missing keys leave the field's default, such as the empty couponList.
                ReceiveCouponModel model = new Gson().fromJson(jsData.toString(), ReceiveCouponModel.class);
                result = new BasicNetResult(true,model);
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
        // The error details are dropped; the caller gets only -2 and an empty message.
        return new BasicNetResult(-2, "");
    }
}
