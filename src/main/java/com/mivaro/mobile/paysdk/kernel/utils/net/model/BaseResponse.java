/*
 * Abstract base for parsed replies: the JSON constructor hands the object straight to the subclass
 * hook parseFields.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse {
	public BaseResponse() {
	}

	public BaseResponse(JSONObject json) throws JSONException {
		parseFields(json);
	}

	protected abstract void parseFields(JSONObject json) throws JSONException;
}
