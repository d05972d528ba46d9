package com.mivaro.mobile.login.register.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查本设备发短信验证码前是否需要图片验证码或滑动验证。
 * Success means no verification is needed; any failure, including a network error, means it is.
 */
public class PhoneCheckTask extends SuningJsonTask {

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/needverifycode.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("channel", "208000202003"));
        params.add(new BasicNameValuePair("deviceId",
                LoginEnvironment.getInstance().getDeviceInfoService().deviceId));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject json = (JSONObject) response;
        JSONObject ret = json.optJSONObject("ret");
        if (ret == null || !"COMPLETE".equalsIgnoreCase(ret.optString("code"))) {
            return new BasicNetResult(false);
        }
        JSONObject data = json.optJSONObject("data");
        boolean needVerify = data == null || data.optBoolean("needVerifyCode", true);
        return new BasicNetResult(!needVerify);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, "");
    }
}
