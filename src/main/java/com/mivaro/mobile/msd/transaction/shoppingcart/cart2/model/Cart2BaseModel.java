/*
 * Base class giving subclasses lenient org.json readers: each helper uses an opt call, so a
 * missing or mistyped key yields a default instead of a JSONException, while a null object or
 * array still throws.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>covert json string to cart model object</p>
 */
public class Cart2BaseModel {
    protected String getString(JSONObject jsonObject, String key){
        return jsonObject.optString(key);
    }
    protected int getInt(JSONObject jsonObject, String key){
        // A missing or non-numeric value yields 0, so a real 0 cannot be told apart from an absent
        // key.
        return jsonObject.optInt(key, 0);
    }

    protected JSONObject getJSONObject(JSONObject jsonObject, String key){
        return jsonObject.optJSONObject(key);
    }

    protected JSONObject getJSONObject(JSONArray jsonArray, int i){
        return jsonArray.optJSONObject(i);
    }

    protected JSONArray getJSONArray(JSONObject jsonObject, String key){
        return jsonObject.optJSONArray(key);
    }
}
