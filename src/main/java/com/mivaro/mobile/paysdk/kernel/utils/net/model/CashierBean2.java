/*
 * Parses a server reply into codes, messages, a success flag and a JSON payload, and keeps the raw
 * object too. The payload arrives as text under "responseData" or "data", goes through
 * PbeCryptoUtils.decrypt and is then parsed as JSON. Callers may attach any extra object.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.DateUtils;
import com.mivaro.mobile.paysdk.util.JsonUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.PbeCryptoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求完成后返回的JSON对象信息。
 */
public class CashierBean2 extends BaseResponse {
	private static final String TAG = CashierBean2.class.getSimpleName();
	// 响应信息对象
	private JSONObject responseData;
	// 响应状态码
	private String responseCode;
	// 响应信息
	private String responseMsg;
	// 错误码
	private String errorCode;
	// 错误信息
	private String message;
	// 返回成功标记
	private boolean success;
	// 原始响应JSONObject
	private JSONObject rawJson;

	private Object extra;

	public CashierBean2(){
		
	}
	/**
	 * parseFields runs inside the super constructor, so these fields must not get initializers,
	 * because those would run afterward and overwrite the parsed values.
	 */
	public CashierBean2(JSONObject json) throws JSONException {
		super(json);
	}

	@Override
	protected void parseFields(JSONObject json) throws JSONException {
		rawJson = json;

		// Each value is read only when its key exists; a missing key leaves the field null, or
		// false for success.
		if (json.has("errorCode"))
			errorCode = JsonUtils.getString(json, "errorCode");
		if (json.has("message"))
			message = DateUtils.formatText(JsonUtils.getString(json, "message"));
		if (json.has("success"))
			success = JsonUtils.getBoolean(json, "success");

		if (json.has("responseCode"))
			responseCode = JsonUtils.getString(json, "responseCode");
		if (json.has("responseMsg"))
			responseMsg = DateUtils.formatText(JsonUtils.getString(json, "responseMsg"));

		if (json.has("responseData") || json.has("data")) {
			// Starts from an empty object, so getResponseData is non-null whenever either key is
			// present and null only when both are absent.
			responseData = new JSONObject();
			if (!json.isNull("responseData") || !json.isNull("data")) {

				try {
					String s=JsonUtils.getString(json, "responseData");
					if (!TextUtils.isEmpty(s)) {
						String ss=PbeCryptoUtils.decrypt(s);
						LogUtils2.debug("CashierBean responseData", ss);
						responseData = new JSONObject(ss);
					}
					// "data" is read second, so when both keys hold non-empty text its payload
					// replaces the one from "responseData".
					s= JsonUtils.getString(json, "data");
					if (!TextUtils.isEmpty(s)) {
						String ss=PbeCryptoUtils.decrypt(s);
						LogUtils2.debug("CashierBean data", ss);
						responseData = new JSONObject(ss);
					}
				} catch (JSONException e) {
					LogUtils2.error(TAG, "json error");
					// Only the message is carried over, and the exception ends construction.
					throw new JSONException(e.getMessage());
				}
			}
		}

	}

	public String getResponseCode() {
		return responseCode;
	}

	public String getResponseMsg() {
		return responseMsg;
	}

	public JSONObject getResponseData() {
		return responseData;
	}

	public Object getExtra() {
		return extra;
	}

	public void setExtra(Object extra) {
		this.extra = extra;
	}
	public JSONObject getRawJson() {
		return rawJson;
	}
}
