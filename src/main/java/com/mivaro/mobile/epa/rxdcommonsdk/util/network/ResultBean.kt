/*
 * Wraps a JSON response and, while it is being built, reads the responseCode, responseMsg and
 * responseMsgType fields through GetJsonAttributeUtil. A JSONException is logged and swallowed, so
 * construction still completes.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.network

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 返回信息基本类
 * */
class ResultBean(response: JSONObject) : NetworkBean(response) {
    /** 响应code  */
    lateinit var responseCode: String
    /** 响应msg  */
    lateinit var responseMsg: String

    private var responseMsgType: JSONObject? = null

    init {
        // This runs inside the constructor, so the fields are filled before any caller can see the
        // bean.
        parse(response)
    }


    private fun parse(obj: JSONObject) {
        try {
            parseFields(obj)
        } catch (e1: JSONException) {
            LogUtils.logException(e1)
        }

    }

    @Throws(JSONException::class)
    private fun parseFields(obj: JSONObject) {
        // If this call throws, responseCode and responseMsg stay unset, and reading them raises
        // UninitializedPropertyAccessException.
        responseCode = GetJsonAttributeUtil.getString(obj, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(obj, "responseMsg")
        responseMsgType = GetJsonAttributeUtil.getJSONObject(obj, "responseMsgType")
    }


}
