/*
 * Reads values from org.json objects without throwing and builds JSON field fragments with
 * fastjson. Each getter returns a fixed default ("", false or null) for a null object, an empty
 * key, a missing or JSON-null entry, or a read error, logging the error. The toJsonField overloads
 * produce a "key":value piece for callers that join fields into a larger JSON text.
 */
package com.mivaro.mobile.paysdk.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.paysdk.log.Logger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static final String getString(JSONObject json, String key) {
        String value = "";
        if (json == null || TextUtils.isEmpty(key)) {
            return value;
        }

        try {
            // isNull is true both for a missing key and for an explicit JSON null, so both give an
            // empty string.
            value = json.isNull(key) ? "" : json.getString(key);
        } catch (JSONException e) {
            Logger.error(e.getMessage());
            value = "";
        }

        return value;
    }

    public static final boolean getBoolean(JSONObject json, String key) {
        boolean value = false;
        if (json == null || TextUtils.isEmpty(key)) {
            return value;
        }
        try {
            // Checking isNull first keeps absent and null entries at the default without going
            // through the exception path.
            if (!json.isNull(key)) {
                value = json.getBoolean(key);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }

        return value;
    }

    public static final JSONObject getJSONObject(JSONObject json, String key) {
        JSONObject jsonObject = null;
        if (json == null || TextUtils.isEmpty(key)) {
            return jsonObject;
        }
        try {
            if (!json.isNull(key)) {
                jsonObject = json.getJSONObject(key);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return jsonObject;
    }

    public static final JSONArray getJSONArray(JSONObject json, String key) {
        JSONArray jsonArray = null;
        if (json == null || TextUtils.isEmpty(key)) {
            return jsonArray;
        }
        try {
            if (!json.isNull(key)) {
                jsonArray = json.getJSONArray(key);
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return jsonArray;
    }

    public static StringBuilder toJsonField(Map<String, Object> map, String key) {
        // The key is inserted without escaping, so it must not contain quotes; the map is
        // serialized by fastjson, e.g. key "a" and {b=1} give "a":{"b":1}.
        return new StringBuilder().append("\"" + key + "\"" + ":" + JSON.toJSONString(map));
    }

    public static StringBuilder toJsonField(Object oject, String key) {
        return new StringBuilder().append("\"" + key + "\"" + ":" + JSON.toJSONString(oject));
    }

    public static StringBuilder toJsonField(String value, String key) {
        // The value goes in raw, so it must already be valid JSON: passing "1" gives "k":1, while
        // a text value needs its own surrounding quotes.
        return new StringBuilder().append("\"" + key + "\"" + ":" + value);
    }
}
