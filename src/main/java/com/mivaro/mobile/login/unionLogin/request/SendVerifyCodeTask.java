/*
 * Asks the registration host to send a verification code to a mobile number for a given scene,
 * with a flag for resending. getRequestBody signs the number and scene with MD5 and a JniUtils
 * key. Unlike the sibling tasks, which check ENVIRONMENT, it picks the key by the registration
 * host name. parseResponse accepts COMPLETE in any case, or R0000, as success, and network errors
 * keep their message.
 */
package com.mivaro.mobile.login.unionLogin.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import moblie.msd.transcart.cart3.utils.JniUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SendVerifyCodeTask extends SuningJsonTask {
    private String mobileNum;
    private String scene;
    private String sendCode;
    private String paramsKey;
    private String testParamsKey;

    /**
     * When agin is true, the request adds sendCode=SEND. When it is false, sendCode stays null and
     * that pair is left out.
     */
    public SendVerifyCodeTask(String inmobileNum, String inscene, boolean agin) {
        this.mobileNum = inmobileNum;
        this.scene = inscene;
        if (agin) {
            sendCode = "SEND";
        }
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/sendandcheck.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Both keys are re-read from JniUtils on each build; no password key is needed because
        // nothing is encrypted.
        paramsKey = JniUtils.getParamsKey();
        testParamsKey = JniUtils.getTestParamsKey();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobileNum", mobileNum));
        params.add(new BasicNameValuePair("scene", scene));
        if (!TextUtils.isEmpty(sendCode)) {
            params.add(new BasicNameValuePair("sendCode", sendCode));
        }
        try {
            // production host signs with the production key, other hosts with the test key
            if (SuningUrl.REG_SUNING_COM.contains("reg.mivaro.com")) {
                // The sign is MD5 over mobileNum, scene and key with no separators, so number "n"
                // and scene "s" hash "ns" followed by the key.
                params.add(new BasicNameValuePair("sign",
                        SNEncryptionUtil.getMD5Str(mobileNum + scene + paramsKey)));
            } else {
                params.add(new BasicNameValuePair("sign",
                        SNEncryptionUtil.getMD5Str(mobileNum + scene + testParamsKey)));
            }
        } catch (Exception e) {
            // A hashing failure is logged, and the request goes out with only the number, scene
            // and optional sendCode.
            SuningLog.e(this, e);
        }
        return params;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        JSONObject ret;
        // A missing ret object fails with no payload.
        if ((ret = response.optJSONObject("ret")) == null) {
            result = new BasicNetResult(false);
        } else {
            String code = ret.optString("code");
            // An empty code fails. COMPLETE is matched ignoring case here, unlike the other tasks;
            // any other code fails with ret as its data.
            result = !TextUtils.isEmpty(code)
                    && ("COMPLETE".equalsIgnoreCase(code) || "R0000".equals(code)) ?
                    new BasicNetResult(true) : new BasicNetResult(false, ret);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        // The network error's message is handed straight to BasicNetResult.
        return new BasicNetResult(volleyError.getMessage());
    }
}
