package com.mivaro.mobile.login.register.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ResourceStrings;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart3.utils.JniUtils;

/**
 * 短信注册：为短信验证后新建的账户设置密码。
 * On success the data is the new accessToken; on failure it is the message to show, and a
 * transport failure carries its error type as the error code.
 */
public class CreatePasswordTask extends SuningJsonTask {

    private String accessToken;
    private String password;
    /**
     * RSA key for the password; without one the app's own password key is used.
     */
    private String publicKey;

    public CreatePasswordTask(String accessToken, String password, String publicKey) {
        this.accessToken = accessToken;
        this.password = password;
        this.publicKey = publicKey;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "smsLogin/createAndSetPwd.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        String key = TextUtils.isEmpty(publicKey) ? JniUtils.getPasswordKey() : publicKey;
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accessToken", accessToken));
        params.add(new BasicNameValuePair("channel", "208000202003"));
        try {
            params.add(new BasicNameValuePair("password", SNEncryptionUtil.encryptRSA(password, key)));
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject json = (JSONObject) response;
        JSONObject ret = json.optJSONObject("ret");
        if (ret == null) {
            return new BasicNetResult(false, (Object) ResourceStrings.getString(R.string.act_register_error_13));
        }
        String code = ret.optString("code");
        if ("COMPLETE".equalsIgnoreCase(code) || "R0000".equals(code)) {
            JSONObject data = json.optJSONObject("data");
            return new BasicNetResult(true, data == null ? accessToken : data.optString("accessToken", accessToken));
        }
        String msg = ret.optString("msg");
        if (TextUtils.isEmpty(msg)) {
            msg = ResourceStrings.getString(R.string.act_register_error_13);
        }
        return new BasicNetResult(false, (Object) msg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, "");
    }
}
