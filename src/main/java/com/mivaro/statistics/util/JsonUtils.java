package com.mivaro.statistics.util;

import org.json.JSONObject;

import java.util.Map;

/**
 * A map as a JSON object.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static String toJson(Map<String, String> map) {
        return new JSONObject(map).toString();
    }
}
