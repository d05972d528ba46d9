package com.mivaro.epa_plugin.utils;

import org.json.JSONObject;

/**
 * Reading and writing the wallet's JSON without failing on a missing key.
 */
public class JsonUtils {

    /** The value as text; "" when the key is missing or null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static String optString(JSONObject json, String key) {
        return getString(json, key);
    }

    /** One field of a hand-built JSON object: "name":"value" (null as ""), quotes escaped. */
    public static String toJsonField(String value, String name) {
        String text = value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"");
        return "\"" + name + "\":\"" + text + "\"";
    }
}
