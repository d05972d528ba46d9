package com.mivaro.mobile.msd.shopcart.submit.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据模型基类，包含数据解析公共方法
 */
public class Cart2BaseModel {

    /**
     * 获取JSONObject中String信息
     * 
     * @param body
     *            JSONObject
     * @param key
     *            key
     * @return value
     */
    protected String getString(JSONObject body, String key) {
        // Returns an empty string when the key is missing.
        return body.optString(key);
    }

    /**
     * 获取JSONObject中int信息
     * 
     * @param body
     *            JSONObject
     * @param key
     *            key
     * @return value
     */
    protected int getInt(JSONObject body, String key) {
        // Returns 0 when the key is missing or not numeric.
        return body.optInt(key, 0);
    }

    /**
     * 获取JSONObject中JSONObject信息
     * 
     * @param body
     *            JSONObject
     * @param key
     *            key
     * @return value
     */
    protected JSONObject getJSONObject(JSONObject body, String key) {
        // Returns null when the key is missing or not an object, so callers must check.
        return body.optJSONObject(key);
    }

    /**
     * 获取JSONArray中JSONObject信息
     * 
     * @param array
     *            JSONArray
     * @param i
     *            index
     * @return value
     */
    protected JSONObject getJSONObject(JSONArray array, int i) {
        // Also returns null for an index out of range.
        return array.optJSONObject(i);
    }

    /**
     * 获取JSONObject中JsonArray信息
     */
    protected JSONArray getJSONArray(JSONObject body, String json) {
        return body.optJSONArray(json);
    }
}
