/*
 * Thin wrappers over org.json's opt methods, so missing or mistyped keys never throw: strings
 * default to "", ints to 0, and objects and arrays to null. Subclasses parse server cart replies
 * through these helpers.
 */
package com.mivaro.mobile.msd.shopcart.information.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 购物车模型类，从服务端返回的购物车数据里获取的数据
 */
public class Cart1BaseModel {
    protected String getString(JSONObject serverCart1ProductInfo,
                               String colum) {
       return serverCart1ProductInfo.optString(colum);
    }

    /**
     * optInt also converts numeric strings; any other value gives 0.
     */
    protected int getInt(JSONObject serverCart1ProductInfo,
                                                      String colum) {
       return serverCart1ProductInfo.optInt(colum, 0);
    }

    protected JSONObject getJSONObject(JSONObject serverCart1ProductInfo,
                               String colum) {
       return serverCart1ProductInfo.optJSONObject(colum);
    }

    protected JSONObject getJSONObject(JSONArray jsonArray,
                               int position) {
        return jsonArray.optJSONObject(position);
    }

    protected JSONArray getJSONArray(JSONObject serverCart1ProductInfo,
                                       String colum) {
        return serverCart1ProductInfo.optJSONArray(colum);
    }
}
