/*
 * Static helpers that read one key from a parsed JSON object map of JSONDataHolder values. Each
 * returns a fallback when the key is absent: an empty string for text, -1 for numbers, and null
 * for nested objects and lists.
 */
package com.mivaro.mobile.msd.model;

import com.mivaro.mobile.sdk.network.parser.json.DefaultJSONParser.JSONDataHolder;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** 基类 */
public class BaseBean implements Serializable {

    /** 从map中获取字段 */
    public static String getString(String key, Map<String, JSONDataHolder> map) {
        return map.containsKey(key) ? map.get(key).getString() : "";
    }

    public static int getInt(String key, Map<String, JSONDataHolder> map) {
        // -1 marks a missing key, so a caller cannot tell it apart from a stored value of -1.
        return map.containsKey(key) ? map.get(key).getInt() : -1;
    }

    /**
     * Gives null, not an empty map, for a missing key, so callers check before iterating.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, JSONDataHolder> getJsonMap(String key,
            Map<String, JSONDataHolder> map) {
        return map.containsKey(key) ? map.get(key)
                .getJsonObjectMap() : null;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, JSONDataHolder>> getJsonList(String key,
            Map<String, JSONDataHolder> map) {
        return map.containsKey(key) ? map
                .get(key).getList() : null;
    }
}
