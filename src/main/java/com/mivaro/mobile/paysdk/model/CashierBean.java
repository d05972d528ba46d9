package com.mivaro.mobile.paysdk.model;

import com.mivaro.mobile.paysdk.util.JsonUtils;

import org.json.JSONObject;

/**
 * A cashier reply as received: the whole JSON object, its success flag, error code and message,
 * and the typed data a helper parsed from its "data" part (setData).
 */
public class CashierBean {

	private JSONObject jsonObject;
	private boolean success;
	private String errorCode;
	private String message;
	private Object data;

	public CashierBean() {
	}

	public CashierBean(JSONObject json) {
		jsonObject = json;
		success = JsonUtils.getBoolean(json, "success");
		errorCode = JsonUtils.getString(json, "errorCode");
		message = JsonUtils.getString(json, "message");
	}

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
