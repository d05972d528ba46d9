/*
 * Creates a new account from an alias name, password and verification code, and binds it to the
 * third-party identity from a UnionLogonModel, using a POST to the registration host. The
 * constructor maps the provider type to both a registration scene and an external system id.
 * getRequestBody adds these together with the device id from LoginEnvironment, the password passed
 * through encryptRSA with a JniUtils key, and an MD5 sign of aliasName and unionId using the
 * production or test key. parseResponse turns ret.code into success, or into a failure carrying a
 * message string taken from resources, with the server's msg as a fallback.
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
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ResourceStrings;
import moblie.msd.transcart.cart3.utils.JniUtils;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateAndBindTask extends SuningJsonTask {
    private String aliasName;
    private String password;
    private String code;
    private String unionId;
    private String nickName;
    private String extSystemId;
    private String scene;
    private String gender;
    private String headImgUrl;
    private String paramsKey;
    private String passwordKey;
    private String testParamsKey;


    /**
     * A null model leaves scene and every third-party field null. An unknown provider type leaves
     * scene and extSystemId null, and both are still added as pairs.
     */
    public CreateAndBindTask(String inaliasName, String inpassword, String incode, UnionLogonModel model) {
        this.aliasName = inaliasName;
        this.password = inpassword;
        this.code = incode;
        if (null != model) {
            this.unionId = model.unionId;
            this.nickName = model.nickName;
            this.gender = model.gender;
            this.headImgUrl = model.headimgUrl;
            // Each provider sets a scene and a system id together. QQ and Weixin get numeric ids,
            // while EppProvider's id is the provider type string itself. equals is called on
            // providerType, so it must be non-null.
            if (model.providerType.equals("AppQQProvider")) {
                this.scene = "REG_QQ";
                this.extSystemId = "139000001030";

            } else if (model.providerType.equals("AppWeixinProvider")) {
                this.scene = "REG_WEBCHAT";
                this.extSystemId = "139000001020";
            } else if (model.providerType.equals("EppProvider")) {
                this.scene = "REG_UNION_EPP";
                this.extSystemId = "EppProvider";
            }
        }
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/createandbind.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The device id is read from the shared LoginEnvironment singleton when the body is built,
        // so that environment must be set up before the task runs.
        String mIMEI = LoginEnvironment.getInstance().getDeviceInfoService().deviceId;
        // The keys are refreshed from JniUtils on each build, and the fields stay null before the
        // first one.
        paramsKey = JniUtils.getParamsKey();
        testParamsKey = JniUtils.getTestParamsKey();
        passwordKey = JniUtils.getPasswordKey();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("aliasName", aliasName));
        params.add(new BasicNameValuePair("channel", "208000202003"));
        params.add(new BasicNameValuePair("scene", scene));
        // code is the verification code passed to the constructor and is sent unchanged, even when
        // null.
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("extSystemId", extSystemId));
        params.add(new BasicNameValuePair("extBusRef", unionId));
        params.add(new BasicNameValuePair("extAliasName", nickName));
        params.add(new BasicNameValuePair("deviceId", mIMEI));
        // Gender and avatar URL are added only when non-empty. The other identity pairs are added
        // even when null.
        if (!TextUtils.isEmpty(gender)) {
            params.add(new BasicNameValuePair("extGender", gender));
        }
        if (!TextUtils.isEmpty(headImgUrl)) {
            params.add(new BasicNameValuePair("extHeadImgUrl", headImgUrl));
        }
        // If encryptRSA throws, the log records it and neither the password nor the sign is sent.
        // If only the MD5 throws, the password is sent without a sign.
        try {
            params.add(new BasicNameValuePair("password",
                    SNEncryptionUtil.encryptRSA(password, passwordKey)));
            // The sign is MD5 over aliasName, unionId and key with no separators. ENVIRONMENT
            // "prd", in any case, selects paramsKey; every other value selects testParamsKey.
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                params.add(new BasicNameValuePair("sign",
                        SNEncryptionUtil.getMD5Str(aliasName + unionId + paramsKey)));
            } else {
                params.add(new BasicNameValuePair("sign",
                        SNEncryptionUtil.getMD5Str(aliasName + unionId + testParamsKey)));
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return params;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        JSONObject ret = response.optJSONObject("ret");
        // A reply without ret fails with no message at all, so the caller gets none of the strings
        // chosen below.
        if (ret == null) {
            result = new BasicNetResult(false);
        } else {
            String code = ret.optString("code");
            // Only COMPLETE or R0000, matched exactly, counts as success.
            if ("COMPLETE".equals(code) || "R0000".equals(code)) {
                result = new BasicNetResult(true);
            } else {
                String errorMessage;
                // Codes are compared exactly, and only E001_commerceExit ignores case. Several
                // codes share one string: 1104 through 1110 all map to act_register_error_5, and
                // 05001 or 06001 map to act_register_error_6.
                if ("1101".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_26);
                } else if ("1103".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_27);
                } else if ("1104".equals(code) || "1105".equals(code) || "1106".equals(code)
                        || "1107".equals(code) || "1108".equals(code) || "1109".equals(code)
                        || "1110".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_5);
                } else if ("E001_commerceExit".equalsIgnoreCase(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_logon_error_5);
                } else if ("05002".equals(code) || "05003".equals(code) || "06002".equals(code)
                        || "06003".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_8);
                } else if ("05001".equals(code) || "06001".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_6);
                } else if ("EI9999".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_25);
                } else if ("E4700451".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_29);
                } else if ("E4700443".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_logon_error_9);
                } else if ("E4700A05".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_30);
                } else if ("E4700464".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_31);
                } else if ("E4700N07".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_32);
                } else if ("E4700487".equals(code)) {
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_33);
                } else if ("E4700A42".equals(code) || "E4700N39".equals(code) ||
                        "E4700N40".equals(code) || "E4700N41".equals(code)) {
                    // Four distinct E4700 codes share the act_logon_error_24 string.
                    errorMessage = ResourceStrings.getString(R.string.act_logon_error_24);
                } else if ("E4700051".equals(code) || "E006_cardNoNull".equals(code)
                        || "E001001".equals(code) || "E001002".equals(code) || "R0099".equals(code)) {
                    // This group shares act_register_error_13, which is also the fallback below
                    // when an unlisted code comes without a msg.
                    errorMessage = ResourceStrings.getString(R.string.act_register_error_13);
                } else {
                    // An unlisted code shows the server's msg text. When that text is absent or
                    // empty, the generic act_register_error_13 string is used instead.
                    errorMessage = ret.optString("msg");
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = ResourceStrings.getString(R.string.act_register_error_13);
                    }
                }
                // Unlike CheckAndBindTask, the failure carries a message String rather than the
                // ret object.
                result = new BasicNetResult(false, errorMessage);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the task layer delivers the body as a JSONObject.
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        // A transport error yields a failure with no message, so none of the mapped strings apply.
        return new BasicNetResult(false);
    }
}
