/*
 * Reads the SMS verification id of a red-packet request from the key redPacketSmgYgValidateId into
 * smgYgValidateId, which is empty when the key is absent.
 */
package com.mivaro.epa_plugin.redpackets.net.bean;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.epa_plugin.api.response.ApiResponse;

/**
 * 获取短信验证码对象
 */
public class RedPacketSmsValidateBean extends ApiResponse {

	public String smgYgValidateId;

	public RedPacketSmsValidateBean(JSONObject jsonObject) {
		super(jsonObject);
	}

	@Override
	public void setProperties(JSONObject jsonObject) throws JSONException {

		super.setProperties(jsonObject);
		if (jsonObject != null) {
			smgYgValidateId = jsonObject.optString("redPacketSmgYgValidateId");
		}
	}

}
