package com.mivaro.mobile.epa.kits.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one value of a JSON object without throwing: a null object, a missing key or a value of
 * another kind gives "" (strings), 0 (numbers) or null (objects and arrays).
 */
public class GetJsonAttributeUtil {

    public static String getString(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0;
        }
        return json.optInt(key, 0);
    }

    public static long getLong(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0L;
        }
        return json.optLong(key, 0L);
    }

    public static double getDouble(JSONObject json, String key) {
        if (json == null || key == null) {
            return 0d;
        }
        return json.optDouble(key, 0d);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && key != null && json.optBoolean(key, false);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONArray(key);
    }
}
