package com.mivaro.mobile.login.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录成功后通知会员中心（设备、渠道、版本），结果只记日志
 */
public class AfterLoginTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/afterlogin.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        DeviceInfoService deviceInfo = LoginEnvironment.getInstance().getDeviceInfoService();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channel", "208000202003"));
        params.add(new BasicNameValuePair("deviceId", deviceInfo.deviceId));
        params.add(new BasicNameValuePair("appVersion", deviceInfo.versionName));
        params.add(new BasicNameValuePair("appSource", deviceInfo.channelID));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject ret = ((JSONObject) response).optJSONObject("ret");
        return new BasicNetResult(ret != null && "COMPLETE".equalsIgnoreCase(ret.optString("code")));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, "");
    }
}
