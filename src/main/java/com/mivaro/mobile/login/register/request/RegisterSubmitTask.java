/*
 * Builds and submits a phone-number registration request and turns the server's JSON reply into a
 * result. The constructor captures the user's inputs. The network task framework then calls
 * getMethod, getUrl and getRequestBody to send a form POST, and passes the reply to onNetResponse
 * or a transport failure to onNetErrorResponse. getRequestBody fetches native keys to RSA-encrypt
 * the password and to build an MD5 sign. parseResult either returns the post-registration values
 * in a map or maps the reply code to a message and records the failure through BPSTools.
 */
package com.mivaro.mobile.login.register.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.statistics.BPSTools;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.login.LoginEnvironment;
import com.mivaro.mobile.login.R;
import com.mivaro.mobile.login.ResourceStrings;
import moblie.msd.transcart.cart3.utils.JniUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RegisterSubmitTask extends SuningJsonTask {
    private String aliasName;
    private String password;
    /**
     * These three keys are filled by getRequestBody on each call, not by the constructors, and
     * they stay on the instance after the body is built.
     */
    private String paramsKey;
    private String testParamsKey;
    private String passwordKey;
    private String verifyCode;
    private String scene;
    private String imgCode; //图片验证码编码
    private String uuid;  //图片验证码标识
    /**
     * @param aliasName  手机号
     * @param password   密码
     * @param verifyCode 短信验证码
     * @param scene      注册场景
     */
    public RegisterSubmitTask(String aliasName, String password, String verifyCode, String scene,String imgCode,String uuid) {
        // Values are stored as given with no checks; imgCode and uuid reach the request only when
        // both are non-empty.
        this.aliasName = aliasName;
        this.password = password;
        this.verifyCode = verifyCode;
        this.scene = scene;
        this.imgCode = imgCode;
        this.uuid = uuid;
    }

    //重载把图片验证码的两个参数设置为空
    public RegisterSubmitTask(String aliasName, String password, String verifyCode, String scene){
        this.aliasName = aliasName;
        this.password = password;
        this.verifyCode = verifyCode;
        this.scene = scene;
        // Empty strings make getRequestBody skip the image-code pair, and null would be skipped
        // too, since TextUtils.isEmpty treats both as empty.
        this.imgCode = "";
        this.uuid = "";
    }

    @Override
    public int getMethod() {
        return 1; // POST
    }

    @Override
    public String getUrl() {
        // The same base URL plus path is repeated in parseResult's failure report, so the two must
        // change together.
        return SuningUrl.REG_SUNING_COM + "app/registernew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The keys are read from JniUtils each time the body is built, so they are never cached between
        // requests.
        paramsKey = JniUtils.getParamsKey();
        testParamsKey = JniUtils.getTestParamsKey();
        //密码加密key
        passwordKey = JniUtils.getPasswordKey();
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("aliasName", aliasName));
        nvps.add(new BasicNameValuePair("channel", "208000202003"));
        nvps.add(new BasicNameValuePair("code", verifyCode));
        nvps.add(new BasicNameValuePair("scene", scene));
        // The device id is read from the device_info service at build time, and the cast relies on
        // getService returning a DeviceInfoService for that name.
        String deviceId = ((DeviceInfoService) LoginEnvironment.getInstance().getService("device_info")).deviceId;
        nvps.add(new BasicNameValuePair("deviceId", deviceId));
        // Both values must be non-empty; if only one is set, neither is sent.
        if(!TextUtils.isEmpty(imgCode) && !TextUtils.isEmpty(uuid)){
            nvps.add(new BasicNameValuePair("imgCode", imgCode));
            nvps.add(new BasicNameValuePair("uuid", uuid));
        }
        // If encryption or hashing throws, the exception is logged and the list is returned
        // without the password, or without only the sign when just the hash failed, because each
        // pair is added only after its value is computed.
        try {
            nvps.add(new BasicNameValuePair("password", SNEncryptionUtil.encryptRSA(password, passwordKey)));
            // The sign is the MD5 of aliasName, scene and a key joined with no separator. The
            // production key is used when the base URL contains reg.mivaro.com, and the test key
            // otherwise. For example, aliasName 13800000000 and scene 1 hash the string
            // 138000000001 followed by the key.
            if (SuningUrl.REG_SUNING_COM.contains("reg.mivaro.com")) {
                nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(aliasName + scene + paramsKey)));
            } else {
                nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(aliasName + scene + testParamsKey)));
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return nvps;
    }

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The cast relies on the framework passing a JSONObject here.
        return parseResult((JSONObject) jsonObject);
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Only the error type is kept, and the message is left empty.
        return new BasicNetResult(error.errorType, "");
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        String errorInfo;
        // A reply without a ret object returns a plain failure with no message, and unlike the
        // coded failures it is not reported to BPSTools.
        JSONObject retJsonObj = jsonObject.optJSONObject("ret");
        if (retJsonObj == null) {
            return new BasicNetResult(false);
        }
        String msgCode = retJsonObj.optString("code");
        // Success is only the code COMPLETE in any letter case. optString yields an empty string
        // for a missing code, which then falls through to the generic branch.
        if (!TextUtils.isEmpty(msgCode) && "COMPLETE".equalsIgnoreCase(msgCode)) {
            JSONObject dataObj = jsonObject.optJSONObject("data");
            // custNum is saved to preferences under logonCustnum only when it is non-empty, so
            // otherwise any value stored earlier stays.
            String custNum = dataObj == null ? "" : dataObj.optString("custNum");
            if (!TextUtils.isEmpty(custNum)) {
                SuningSP.getInstance().putPreferencesVal("logonCustnum", custNum);
            }
            Map<String, String> map = new HashMap<String, String>();
            String couponTicket = "";// 下发优惠券的凭据
            String eppUrl = "";//外跳url
            String eppNewUrl = "";//点金moto外跳url
            String eppToken = "";//外跳token
            if(null != dataObj) {
                couponTicket = dataObj.optString("couponTicket");
                eppUrl = dataObj.optString("eppUrl");
                eppNewUrl = dataObj.optString("eppNewUrl");
                eppToken = dataObj.optString("eppToken");
            }
            // All four keys are always present, holding empty strings when data is absent or a
            // field is missing.
            map.put("couponTicket", couponTicket);
            map.put("eppUrl", eppUrl);
            map.put("eppNewUrl", eppNewUrl);
            map.put("eppToken", eppToken);
            return new BasicNetResult(true, map);
        } else if ("1104".equals(msgCode) || "1105".equals(msgCode) || "1106".equals(msgCode) || "1109".equals(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_register_error_5);
        } else if ("E001_commerceExit".equalsIgnoreCase(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_logon_error_5);
        } else if ("05002".equals(msgCode) || "05003".equals(msgCode) || "06002".equals(msgCode) || "06003".equals(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_register_error_8);
        } else if ("05001".equals(msgCode) || "06001".equals(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_register_error_6);
        } else if ("E4700051".equals(msgCode) || "E006_cardNoNull".equals(msgCode) || "E001001".equals(msgCode) || "E001002".equals(msgCode)
                || "R0099".equals(msgCode) || "E4700000".equals(msgCode) || "EI9999".equals(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_register_error_25);
        } else if ("E4700451".equals(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_register_error_29);
        } else if ("E4700443".equals(msgCode)) {
            errorInfo = ResourceStrings.getString(R.string.act_logon_error_14);
        } else if ("E4700A05".equals(msgCode)){
            errorInfo = ResourceStrings.getString(R.string.act_register_error_30);
        } else if ("E4700464".equals(msgCode)){
            errorInfo = ResourceStrings.getString(R.string.act_register_error_31);
        } else if ("E4700N07".equals(msgCode)){
            errorInfo = ResourceStrings.getString(R.string.act_register_error_32);
        } else if ("E4700487".equals(msgCode)){
            errorInfo = ResourceStrings.getString(R.string.act_register_error_33);
        } else {
            // Codes not listed above use the server's msg, falling back to a generic localized
            // string when msg is empty.
            errorInfo = retJsonObj.optString("msg");
            if (TextUtils.isEmpty(errorInfo)) {
                errorInfo = ResourceStrings.getString(R.string.act_register_error_13);
            }
        }
        // Each coded failure is reported with the registration statistic label, the request URL,
        // the raw code and the chosen message before the method returns.
        BPSTools.fail(LoginEnvironment.getApplication(), ResourceStrings.getString(R.string.statistic_bp_register),
                SuningUrl.REG_SUNING_COM + "app/registernew.do",
                msgCode, errorInfo);
        return new BasicNetResult(false, errorInfo);
    }

}
