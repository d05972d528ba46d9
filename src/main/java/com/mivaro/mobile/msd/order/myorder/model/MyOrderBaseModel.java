/*
 * Base class for the order models with null-tolerant JSON accessors: each wraps an org.json opt
 * method, so a missing key or wrong type returns a default instead of throwing. The JSONObject or
 * JSONArray passed in must itself be non-null.
 */
package com.mivaro.mobile.msd.order.myorder.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderBaseModel {
    
    protected String getString(JSONObject json, String key) {		
        // A missing key gives an empty string rather than null.
        return json.optString(key);
   }
    
    protected int getInt(JSONObject json, String key) {		
        // Missing or non-numeric values give 0.
        return json.optInt(key, 0);
    }
    
    protected long getLong(JSONObject json, String key) {		
        return json.optLong(key);
    }
    
    protected double getDouble(JSONObject json, String key) {		
        // optDouble returns NaN, not 0, for a missing or non-numeric value; test it with
        // Double.isNaN.
        return json.optDouble(key);
    }
    
    protected JSONObject getJSONObject(JSONObject json, String key) {
        // Returns null when the key is absent or its value is not an object, so callers must check
        // for null.
        return json.optJSONObject(key);
    }
    
    /**
     * Array variant: null for an out-of-range index or an element that is not an object.
     */
    protected JSONObject getJSONObject(JSONArray json, int key) {
        return json.optJSONObject(key);
    }
    
    protected JSONArray getJSONArray(JSONObject json, String key)
    {
        return json.optJSONArray(key);
    }
    
}
