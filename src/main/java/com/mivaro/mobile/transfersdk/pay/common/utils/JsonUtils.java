package com.mivaro.mobile.transfersdk.pay.common.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import java.util.Map;

/**
 * Pieces of the hand-built JSON request bodies.
 */
public class JsonUtils {

    /** "key":value, the value written as JSON (a string in quotes). */
    public static StringBuilder formatParam(Object value, String key) {
        return new StringBuilder().append("\"").append(key).append("\":").append(JSON.toJSONString(value));
    }

    public static StringBuilder formatParam(Map<String, Object> map, String key) {
        return new StringBuilder().append("\"").append(key).append("\":").append(JSON.toJSONString(map));
    }

    /** "key":value with the value written as it is (already JSON). */
    public static StringBuilder formatParam(String value, String key) {
        return new StringBuilder().append("\"").append(key).append("\":").append(value);
    }

    /** The key's text, or "" when it is absent or null. */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }
}
