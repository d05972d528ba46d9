/*
 * Gives JSON-backed models short, lenient readers. Each wraps the matching org.json opt call, so
 * an absent key, an out-of-range index or a wrong-typed value yields a default or null instead of
 * throwing.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class WMCart2BaseModel {

    protected String getString(JSONObject jsonObject, String key) {
        return jsonObject.optString(key);
    }

    protected int getInt(JSONObject jsonObject, String key) {
        // Missing or non-numeric values read as 0, so they cannot be told apart from a real zero.
        return jsonObject.optInt(key, 0);
    }

    protected JSONObject getJSONObject(JSONObject jsonObject, String key) {
        return jsonObject.optJSONObject(key);
    }

    protected JSONObject getJSONObject(JSONArray jsonArray, int index) {
        return jsonArray.optJSONObject(index);
    }

    protected JSONArray getJSONArray(JSONObject jsonObject, String key) {
        return jsonObject.optJSONArray(key);
    }


}
