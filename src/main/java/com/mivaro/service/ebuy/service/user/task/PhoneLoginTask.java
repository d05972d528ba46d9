package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.util.List;

import org.json.JSONObject;

/**
 * 手机验证码登录：signs in the number whose SMS code the register host has just accepted. The
 * listener hears how it went: signed in; refused without an answer to read (phoneLoginFail); or
 * refused with the passport's answer, or cut off by the network (autoPhoneLoginFail).
 */
public class PhoneLoginTask extends PassportTask {

    private final String mobile;
    private AutoPhoneLoginListener mListener;

    public PhoneLoginTask(String mobile) {
        this.mobile = mobile;
    }

    public void setAutoPhoneLoginListener(AutoPhoneLoginListener listener) {
        mListener = listener;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = commonParams();
        params.add(new BasicNameValuePair("loginType", "smsLogin"));
        params.add(new BasicNameValuePair("phoneNumber", mobile));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        BasicNetResult result;
        if (isSignedIn(response)) {
            result = new BasicNetResult(true, response);
            if (mListener != null) {
                mListener.autoPhoneLoginSucess();
            }
        } else if (response == null || !response.has("errorCode")) {
            result = new BasicNetResult(false);
            if (mListener != null) {
                mListener.phoneLoginFail(result);
            }
        } else {
            result = new BasicNetResult(false, response);
            if (mListener != null) {
                mListener.autoPhoneLoginFail(result);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        BasicNetResult result = (BasicNetResult) super.onNetErrorResponse(error);
        if (mListener != null) {
            mListener.autoPhoneLoginFail(result);
        }
        return result;
    }

    public interface AutoPhoneLoginListener {
        void autoPhoneLoginSucess();

        void phoneLoginFail(BasicNetResult result);

        void autoPhoneLoginFail(BasicNetResult result);
    }
}
