/*
 * Base class whose helpers wrap org.json opt methods, so a missing key yields a default instead of
 * an exception.
 */
package com.mivaro.mobile.msd.transaction.order.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderBaseModel {

	protected String getString(JSONObject jsonObject, String key) {
		return jsonObject.optString(key);
	}
	/**
	 * Returns 0 when the key is missing or not numeric.
	 */
	protected int getInt(JSONObject jsonObject, String key) {
		return jsonObject.optInt(key, 0);
	}
	protected long getLong(JSONObject jsonObject, String key) {
		return jsonObject.optLong(key);
	}
	protected double getDouble(JSONObject jsonObject, String key) {
		// Returns NaN, not 0, when the key is missing.
		return jsonObject.optDouble(key);
	}
	protected JSONObject getJSONObject(JSONObject jsonObject, String key) {
		// Returns null when the key is absent.
		return jsonObject.optJSONObject(key);
	}
	protected JSONObject getJSONObject(JSONArray jsonArray, int index) {
		return jsonArray.optJSONObject(index);
	}

	protected JSONArray getJSONArray(JSONObject jsonObject, String key) {
		return jsonObject.optJSONArray(key);
	}
}
