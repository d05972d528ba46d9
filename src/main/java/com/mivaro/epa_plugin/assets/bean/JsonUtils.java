/*
 * Helpers that return a key's string or nested object from a JSONObject, or null when the key is
 * absent, where a direct get would throw JSONException.
 */
package com.mivaro.epa_plugin.assets.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static String optString(JSONObject json, String key) throws JSONException {
		if (json.has(key)) {
			return json.getString(key);
		} else {
			return null;
		}
	}

	public static JSONObject optJsonObject(JSONObject json, String key) throws JSONException {
		if (json.has(key)) {
			return json.getJSONObject(key);
		} else {
			return null;
		}
	}
}
