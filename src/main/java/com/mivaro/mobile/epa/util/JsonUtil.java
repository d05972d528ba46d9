/*
 * Reads a JSON value as a string. It returns "" for a null object, an empty key, a missing or
 * JSON-null value, or any JSONException.
 */
package com.mivaro.mobile.epa.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    
    /**
     * 获取 Json 中对应key的值，如果值为 NULL 或空，则返回""
     */
    public static final String getStringOrEmpty(JSONObject jsonObject, String key) {
        
        if (null == jsonObject || TextUtils.isEmpty(key)) {
            return "";
        } else {
            String value = "";
            
            try {
                value = jsonObject.isNull(key) ? "" : jsonObject.getString(key);
            } catch (JSONException e) {
                // 不处理
            }
            
            return value;
        }
    }
}
