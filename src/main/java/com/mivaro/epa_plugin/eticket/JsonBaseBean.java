package com.mivaro.epa_plugin.eticket;

import com.mivaro.epa_plugin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBaseBean {
	public boolean isSuccess = true;
	public String mCode;
	public String mErrorMsg;

	public JsonBaseBean() {

	}
	/**
	 * A JSONException from parseFields is logged. The bean keeps whatever fields were set
	 * before the failure, and isSuccess is set to false.
	 */
	public JsonBaseBean(JSONObject json) {
		try {
			parseFields(json);
		} catch (JSONException e) {
			Logger.error(JsonBaseBean.class, e);
			isSuccess = false;
		}
	}

	protected abstract void parseFields(JSONObject json) throws JSONException;
	
}
