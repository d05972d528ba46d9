/*
 * Converts Bundles into maps and JSON, and checks JSON objects for a non-empty child.
 * bundleToJsonArray builds on bundleToMap and wraps the resulting map as one JSONObject inside a
 * one-element array.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.os.Bundle
import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bundle与Json转换工具类
 *
 */
object BundleJsonHelper {

    /**
     * 判断dataKey对应的JSON对象是否存在且非空
     */
    fun hasJsonObject(jsonObject: JSONObject, dataKey: String): Boolean {
        // True only when the key exists, GetJsonAttributeUtil returns a non-null object, and that
        // object's string form is non-empty.
        return jsonObject.has(dataKey) && GetJsonAttributeUtil.getJSONObject(jsonObject, dataKey) != null && !TextUtils.isEmpty(GetJsonAttributeUtil.getJSONObject(jsonObject, dataKey).toString())
    }

    /**
     * Bundle转Map
     */
    fun bundleToMap(bundleForMap: Bundle):HashMap<String,Any?> {
        val map :HashMap<String,Any?> = hashMapOf()
        for(s:String in bundleForMap.keySet()){
            // getString returns null for non-String values, so those keys are kept but mapped to
            // null.
            map[s] = bundleForMap.getString(s)
        }
        return map
    }


    /**
     * bundle转json数组
     */
    fun bundleToJsonArray(bundleForArray: Bundle):JSONArray {
        val array = JSONArray()
        val map = bundleToMap(bundleForArray)
        val jsonObject : JSONObject = JSONObject(map as Map<*, *>?)
        // For example, a bundle holding a="1" becomes [{"a":"1"}], and an empty bundle becomes
        // [{}].
        array.put(jsonObject)

        return array
    }
}
