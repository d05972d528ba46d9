package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import org.json.JSONObject;

/**
 * Reading answer fields that may be absent.
 */
public class JsonUtil {

    /** The key's text, or "" when it is absent or null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return json != null && json.optBoolean(key, false);
    }
}
