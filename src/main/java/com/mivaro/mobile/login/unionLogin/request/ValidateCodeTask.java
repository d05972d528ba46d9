/*
 * Checks a verification code for a mobile number in a registration scene, and passes along the
 * third-party identity from a UnionLogonModel, through a POST to the code-validation endpoint. One
 * constructor also takes an image-captcha uuid and code; the other leaves them null. Both
 * constructors map the provider type to an external system id, and both force the scene to
 * REG_UNION_EPP for EppProvider. getRequestBody signs mobileNum and scene with a fixed string
 * chosen by ENVIRONMENT. parseResponse reports success only for COMPLETE_SRS or COMPLETE_ONLINE,
 * returning a Bundle with the code and any access token.
 */
package com.mivaro.mobile.login.unionLogin.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.unionLogin.model.UnionLogonModel;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ValidateCodeTask extends SuningJsonTask {
    private String mobileNum;
    private String uuid;
    private String imgCode;
    private String code;
    private String continuation;
    private String scene;
    private String extSystemId;
    private String nickName;
    private String gender;
    private String headImgUrl;
    private String unionId;


    /**
     * This is the image-captcha variant: InUUID and inimgcode are sent as the uuid and imgCode
     * pairs.
     */
    public ValidateCodeTask(String inmobileNum, String InUUID, String inimgcode, String incode, UnionLogonModel model, String inscene) {
        this.mobileNum = inmobileNum;
        this.uuid = InUUID;
        this.imgCode = inimgcode;
        this.code = incode;
        this.scene = inscene;
        if (null != model) {
            this.unionId = model.unionId;
            this.nickName = model.nickName;
            this.gender = model.gender;
            this.headImgUrl = model.headimgUrl;
            if (model.providerType.equals("AppQQProvider")) {
                this.extSystemId = "139000001030";

            } else if (model.providerType.equals("AppWeixinProvider")) {
                this.extSystemId = "139000001020";
            } else if (model.providerType.equals("EppProvider")) {
                // For EppProvider, the caller's scene is replaced, and that also changes the text
                // the sign is computed over.
                this.scene = "REG_UNION_EPP";
                this.extSystemId = "EppProvider";
            }
        }
    }
    /**
     * Without a captcha, uuid and imgCode stay null, but their pairs are still added to the body.
     */
    public ValidateCodeTask(String inmobileNum, String incode, UnionLogonModel model, String inscene) {
        this.mobileNum = inmobileNum;
        this.code = incode;
        this.scene = inscene;
        if (null != model) {
            this.unionId = model.unionId;
            this.nickName = model.nickName;
            this.gender = model.gender;
            this.headImgUrl = model.headimgUrl;
            if (model.providerType.equals("AppQQProvider")) {
                this.extSystemId = "139000001030";

            } else if (model.providerType.equals("AppWeixinProvider")) {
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
        return SuningUrl.REG_SUNING_COM+"app/valcodenew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("mobileNum",mobileNum));
        params.add(new BasicNameValuePair("code",code));
        params.add(new BasicNameValuePair("scene",scene));
        try {
            // The key here is a string literal in this class rather than a JniUtils key.
            // ENVIRONMENT "prd", in any case, selects the production string. The MD5 covers
            // mobileNum, scene and key with no separator.
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                params.add(new BasicNameValuePair("sign",
                        SNEncryptionUtil.getMD5Str(mobileNum + scene +"PRD_SIGN_KEY_PLACEHOLDER")));
            } else {
                params.add(new BasicNameValuePair("sign",
                        SNEncryptionUtil.getMD5Str(mobileNum + scene + "TEST_SIGN_KEY_PLACEHOLDER")));
            }
        } catch (Exception e) {
            // Because the try covers only the sign, a hashing failure is logged and the identity,
            // channel and captcha pairs are still added after it.
            SuningLog.e(this, e);
        }
        params.add(new BasicNameValuePair("extAliasName", nickName));
        params.add(new BasicNameValuePair("extSystemId", extSystemId));
        params.add(new BasicNameValuePair("extBusRef", unionId));
        // Avatar URL and gender are added only when non-empty. nickName, extSystemId and unionId
        // are added even when null.
        if (!TextUtils.isEmpty(headImgUrl)) {
            params.add(new BasicNameValuePair("extHeadImgUrl", headImgUrl));
        }if (!TextUtils.isEmpty(gender)) {
            params.add(new BasicNameValuePair("extGender", gender));
        }
        params.add(new BasicNameValuePair("channel", "208000202003"));
        params.add(new BasicNameValuePair("uuid",uuid));
        params.add(new BasicNameValuePair("imgCode", imgCode));
        params.add(new BasicNameValuePair("continuation", continuation));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        JSONObject ret = response.optJSONObject("ret");
        if (ret == null) {
            result = new BasicNetResult(false);
        } else {
            String code = ret.optString("code");
            // A Bundle is created for every reply that has ret, but it is returned only on
            // success.
            Bundle bundle = new Bundle();
            // Only these two codes succeed. COMPLETE and R0000, which the other tasks accept, fail
            // here with ret attached.
            if ("COMPLETE_SRS".equals(code) || "COMPLETE_ONLINE".equals(code)) {
                bundle.putString("code", code);
                // data is read from the top level of the response, next to ret rather than inside
                // it. Without data, the Bundle holds only code; with data but no accessToken,
                // optString stores an empty string.
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    bundle.putString("accessToken", data.optString("accessToken"));
                }
                result = new BasicNetResult(true, bundle);
            } else {
                result = new BasicNetResult(false, ret);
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
        // A transport error becomes a failure with no Bundle and no message.
        return new BasicNetResult(false);
    }
}
