/*
 * Builds the JSON reply text returned to the web page: code is "0" on success or "-1" on failure,
 * and msg carries the payload string unchanged.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import org.json.JSONException;
import org.json.JSONObject;

class JsResponseBuilder {
	final CertificateJsHandler owner;

	JsResponseBuilder(CertificateJsHandler owner) {
		this.owner = owner;
	}

	String buildResponse(boolean isSuccess, String message){
		JSONObject object = new JSONObject();
		try {
			if(isSuccess){
				object.put("code", "0");
			}else{
				object.put("code", "-1");
			}

			object.put("msg", message);
		} catch (JSONException e) {
			LogUtils2.error(e);
		}
		return object.toString();
	}
}
