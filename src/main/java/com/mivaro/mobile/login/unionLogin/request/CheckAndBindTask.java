/*
 * Binds a third-party login, described by a UnionLogonModel, to an existing account identified by
 * alias name and password, using a POST to the registration host. The constructor copies the
 * model's identity fields and maps its provider type to an external system id. getRequestBody then
 * builds the form pairs: the password goes through encryptRSA with a JniUtils key, and an MD5 sign
 * covers alias name and unionId with a key chosen by environment. onNetResponse hands the JSON
 * body to parseResponse, and transport errors become a plain failure.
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
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckAndBindTask extends SuningJsonTask {
    private String aliasName;
    private String password;
    private String unionId;
    private String nickName;
    private String extSystemId;
    private String gender;
    private String headImgUrl;
    /**
     * passwordKey, paramsKey and testParamsKey are refilled from JniUtils on every getRequestBody
     * call, so they stay null until the body is first built.
     */
    private String passwordKey;
    private String paramsKey;
    private String testParamsKey;

    /**
     * A null model leaves unionId, nickName, extSystemId, gender and headImgUrl null. A provider
     * type other than the three listed leaves extSystemId null, and that pair is still added with
     * a null value.
     */
    public CheckAndBindTask(String inaliasName,String inpassword, UnionLogonModel model) {
        this.aliasName = inaliasName;
        this.password = inpassword;
        if (null != model) {
            this.unionId = model.unionId;
            this.nickName = model.nickName;
            // equals is called on providerType, so a non-null model must carry a non-null provider
            // type.
            if (model.providerType.equals("AppQQProvider")) {
                this.extSystemId = "139000001030";

            } else if (model.providerType.equals("AppWeixinProvider")) {
                this.extSystemId = "139000001020";
            } else if (model.providerType.equals("EppProvider")) {
                this.extSystemId = "EppProvider";
            }
            this.gender = model.gender;
            this.headImgUrl = model.headimgUrl;
        }
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/checkandbind.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The keys are read here rather than in the constructor. passwordKey feeds the password
        // encryption, and one of the two params keys feeds the sign.
        paramsKey = JniUtils.getParamsKey();
        testParamsKey = JniUtils.getTestParamsKey();
        passwordKey = JniUtils.getPasswordKey();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("aliasName", aliasName));
        params.add(new BasicNameValuePair("channel", "208000202003"));
        params.add(new BasicNameValuePair("extSystemId", extSystemId));
        params.add(new BasicNameValuePair("extBusRef", unionId));
        params.add(new BasicNameValuePair("extAliasName", nickName));
        // Gender and avatar URL are left out entirely when null or empty. aliasName, extSystemId,
        // extBusRef and extAliasName are always added, even when null.
        if (!TextUtils.isEmpty(gender)) {
            params.add(new BasicNameValuePair("extGender", gender));
        }
        if (!TextUtils.isEmpty(headImgUrl)) {
            params.add(new BasicNameValuePair("extHeadImgUrl", headImgUrl));
        }
        // A throw here is only logged and the list is still returned. If encryptRSA throws,
        // neither the password nor the sign is added; if only the hashing throws, the password is
        // added but the sign is not.
        try {
            params.add(new BasicNameValuePair("password",
                    SNEncryptionUtil.encryptRSA(password, passwordKey)));
            // The sign is the MD5 of aliasName, unionId and key joined with no separator, so alias
            // "a" and unionId "u" hash "au" followed by the key. A null part joins as "null".
            // ENVIRONMENT "prd", in any case, uses paramsKey; every other environment uses
            // testParamsKey.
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
        JSONObject ret;
        // A body with no ret object fails with no payload. Otherwise ret.code COMPLETE or R0000,
        // matched exactly, succeeds, and any other code fails with the ret object as its data.
        if ((ret = response.optJSONObject("ret")) == null) {
            result = new BasicNetResult(false);
        } else {
            String code = ret.optString("code");
            result = "COMPLETE".equals(code) || "R0000".equals(code) ?
                    new BasicNetResult(true) : new BasicNetResult(false, ret);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the JSON task layer delivers a JSONObject.
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError volleyError) {
        // Network errors carry no detail here, unlike SendVerifyCodeTask, which passes the error
        // message on.
        return new BasicNetResult(false);
    }
}
