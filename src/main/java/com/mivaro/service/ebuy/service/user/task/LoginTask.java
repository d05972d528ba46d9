package com.mivaro.service.ebuy.service.user.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.List;

/**
 * 账号密码登录：sign-in with account and password at the passport, with the picture code or the
 * slider token when the passport asked for one.
 */
public class LoginTask extends PassportTask {

    private final String account;
    private final String password;
    private final String verifyCode;
    private final String sliderToken;
    private final String activePromotionLoginFlag;
    private Context mContext;

    public LoginTask(String account, String password, String verifyCode, String sliderToken) {
        this(account, password, verifyCode, sliderToken, null);
    }

    public LoginTask(String account, String password, String verifyCode, String sliderToken,
                     String activePromotionLoginFlag) {
        this.account = account;
        this.password = password;
        this.verifyCode = verifyCode;
        this.sliderToken = sliderToken;
        this.activePromotionLoginFlag = activePromotionLoginFlag;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = commonParams();
        params.add(new BasicNameValuePair("username", account));
        params.add(new BasicNameValuePair("password", password));
        if (!TextUtils.isEmpty(verifyCode)) {
            params.add(new BasicNameValuePair("verifyCode", verifyCode));
        }
        if (!TextUtils.isEmpty(sliderToken)) {
            params.add(new BasicNameValuePair("sillerCode", sliderToken));
        }
        if (!TextUtils.isEmpty(activePromotionLoginFlag)) {
            params.add(new BasicNameValuePair("activePromotionLoginFlag", activePromotionLoginFlag));
        }
        if (mContext != null) {
            params.add(new BasicNameValuePair("terminal", "MOBILE"));
            params.add(new BasicNameValuePair("deviceId", DeviceInfoService.getTelphoneIMEI(mContext)));
        }
        return params;
    }
}
