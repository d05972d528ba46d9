/*
 * Requests a phone verification code. getRequestBody posts mobileNum, scene, an optional imgCode
 * and uuid pair and sendCode to sendandchecknew.do, signed with an MD5 over the number, scene and
 * a key from JniUtils. parseResult turns ret.code in the JSON reply into a BasicNetResult:
 * success, a numeric code with an empty message, or 800 with a message. Transport failures keep
 * their error type. After construction, the only state that changes is the pair of keys refreshed
 * on each body build.
 */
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
import moblie.msd.transcart.cart3.utils.JniUtils;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取手机验证码
 */
public class RegisterTask extends SuningJsonTask {

	private String mobileNum; // 手机号码
	private String scene; // 短信场景
	/**
	 * Holds "SEND" only when isSend was true; otherwise it stays null and getRequestBody omits the
	 * field.
	 */
	private String sendCode; // 是否发送验证码
	/**
	 * imgCode and uuid are sent only as a pair; if either is empty, both are dropped.
	 */
	private String imgCode;
	private String uuid;
	
	/**
	 * Both stay null until the first getRequestBody call.
	 */
	private String paramsKey;
	private String testParamsKey;

	public RegisterTask(String mobileNum, String scene, boolean isSend,String code,String uuid_key) {
		this.mobileNum = mobileNum;
		this.scene = scene;
		if (isSend) {
			this.sendCode = "SEND";
		}
		this.imgCode = code;
		this.uuid = uuid_key;
	}
	/**
	 * Leaves imgCode and uuid null, so this task's body never carries the image-code pair.
	 */
	public RegisterTask(String mobileNum, String scene, boolean isSend) {
		this.mobileNum = mobileNum;
		this.scene = scene;
		if (isSend) {
			this.sendCode = "SEND";
		}
		this.imgCode = null;
		this.uuid=null;
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return SuningUrl.REG_SUNING_COM + "app/sendandchecknew.do";
	}

	/**
	 * Both keys are read from JniUtils on every body build, before the sign below uses them.
	 */
	@Override
	public List<NameValuePair> getRequestBody() {
		paramsKey = JniUtils.getParamsKey();
		testParamsKey = JniUtils.getTestParamsKey();

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("mobileNum", mobileNum));
		nameValuePairs.add(new BasicNameValuePair("scene", scene));
		// TextUtils.isEmpty treats null and "" alike, so the two-argument constructor always skips
		// this block.
		if (!TextUtils.isEmpty(imgCode) && !TextUtils.isEmpty(uuid)) {
			nameValuePairs.add(new BasicNameValuePair("imgCode", imgCode));
			nameValuePairs.add(new BasicNameValuePair("uuid", uuid));
		}

		if (!TextUtils.isEmpty(sendCode)) {
			nameValuePairs.add(new BasicNameValuePair("sendCode", sendCode));
		}
		// The sign is MD5 of mobileNum, scene and a key joined without separators; a null field
		// joins as the text null. paramsKey is used when the registration base URL contains the
		// checked host, testParamsKey otherwise.
		try {
			if (SuningUrl.REG_SUNING_COM.contains("reg.mivaro.com")) {
				nameValuePairs.add(new BasicNameValuePair("sign",
						SNEncryptionUtil.getMD5Str(mobileNum + scene + paramsKey)));
			} else {
				nameValuePairs.add(new BasicNameValuePair("sign",
						SNEncryptionUtil.getMD5Str(mobileNum + scene + testParamsKey)));
			}
		} catch (Exception e) {
			// A failure while signing is only logged, so the body is still returned, just without
			// a sign pair.
			SuningLog.e(this, e);
		}
		return nameValuePairs;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		return parseResult(jsonObject);
	}

	public SuningNetResult parseResult(JSONObject jsonObject) {
		// A missing or non-object ret gives a plain failure result.
		JSONObject ret = jsonObject.optJSONObject("ret");
		SuningNetResult netResult;
		if (ret == null) {
			netResult = new BasicNetResult(false);
		} else {
			// optString returns "" when code is absent; that matches no branch and falls through
			// to the msg fallback.
			String code = ret.optString("code");
			// COMPLETE is compared ignoring case and R0000 exactly; either one means success.
			if (!TextUtils.isEmpty(code) && ("COMPLETE".equalsIgnoreCase(code) || "R0000".equals(code))) {
				netResult = new BasicNetResult(true);
			} else if ("srsapp1018".equals(code) || "srsapp1019".equals(code)) {
				netResult = new BasicNetResult(802, "");
			} else if ("cmf_online".equals(code)|| "E4700A05".equals(code)||"E007_aliasNotNull".equals(code)) {
				netResult = new BasicNetResult(794, "");
			} else if ("cmf_offline".equals(code)) {
				netResult = new BasicNetResult(793, "");
			} else if ("cmf_cangrap".equals(code)) {
				netResult = new BasicNetResult(795, "");
			} else if ("VOICECOMPLETE".equals(code)){
				netResult = new BasicNetResult(796, "");
			} else if ("3001".equals(code) || "10001".equals(code) || "03001".equals(code)) {
				netResult = new BasicNetResult(798, "");
			} else if ("3002".equals(code) || "10002".equals(code) || "03002".equals(code)) {
				netResult = new BasicNetResult(797, "");
			} else if ("1118".equals(code) || "srsapp1020".equals(code)) {
				netResult = new BasicNetResult(799, "");
			} else if ("E001_EPPAlaisExit".equals(code)) {
				netResult = new BasicNetResult(801, "");
			} else if("1104".equals(code) || "1105".equals(code) || "1106".equals(code) || "1109".equals(code)){
				netResult = new BasicNetResult(800, ResourceStrings.getString(R.string.act_register_error_5));
			} else if ("E001_commerceExit".equalsIgnoreCase(code)) {
				netResult = new BasicNetResult(800, ResourceStrings.getString(R.string.act_logon_error_5));
			}  else if ("05002".equals(code) || "05003".equals(code) || "06002".equals(code)
						|| "06003".equals(code)) {
				netResult = new BasicNetResult(800, ResourceStrings.getString(R.string.act_register_error_8));
			} else if ("05001".equals(code) || "06001".equals(code)) {
				netResult = new BasicNetResult(800, ResourceStrings.getString(R.string.act_register_error_6));
			} else if ("E4700051".equals(code) || "E006_cardNoNull".equals(code)
					   || "E001001".equals(code) || "E001002".equals(code) || "R0099".equals(code)) {
				netResult = new BasicNetResult(800, ResourceStrings.getString(R.string.act_register_error_25));
			} else {
				// Any unlisted code uses the server's msg, or act_register_error_13 when msg is
				// empty, always with code 800.
				String msg = ret.optString("msg");
				if (TextUtils.isEmpty(msg)) {
					msg = ResourceStrings.getString(R.string.act_register_error_13);
				}
				netResult = new BasicNetResult(800, msg);
			}
		}
		return netResult;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(error.errorType, "");
	}
}
