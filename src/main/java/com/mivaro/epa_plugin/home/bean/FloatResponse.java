/*
 * Reads a floating-layer reply: after the base class has read its fields, setProperties copies
 * four optional string keys, each named with a float prefix, into public fields.
 */
package com.mivaro.epa_plugin.home.bean;

import com.mivaro.epa_plugin.api.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页浮层响应bean
 */
public class FloatResponse extends ApiResponse {

	public FloatResponse(JSONObject jObject) {
		super(jObject);
	}
	public FloatResponse() {
		super();
	}
	public String downloadButtonImage;
	public String downloadIconImage;
	public String logoImage;
	public String message;
	@Override
	public void setProperties(JSONObject jObject) throws JSONException {
		super.setProperties(jObject);
		// Each key is copied only when present, so a missing one leaves its field null, or at the
		// value an earlier call set.
		if (jObject.has("floatDownloadButtonImage")) {
			downloadButtonImage = jObject.getString("floatDownloadButtonImage");
		}
		if (jObject.has("floatDownloadIconImage")) {
			downloadIconImage = jObject.getString("floatDownloadIconImage");
		}
		if (jObject.has("floatLogoImage")) {
			logoImage = jObject.getString("floatLogoImage");
		}
		if (jObject.has("floatMessage")) {
			message = jObject.getString("floatMessage");
		}
	}
}
