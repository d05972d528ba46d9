/*
 * Holds the result of a wait-time JSON reply. Construction calls parse, which logs any exception
 * from parseResponse instead of propagating it. Only waitTime is readable from outside, through a
 * property whose setter is private.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.contract

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.json.JSONException
import org.json.JSONObject

class WaitTimeResponse(jsonObject: JSONObject) {

    private var responseCode: String? = null
    private var responseMsg: String? = null

    var waitTime: String? = null
        private set

    init {
        parse(jsonObject)
    }


    fun parse(jsonObject: JSONObject) {
        try {
            parseResponse(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
            responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
            // waitTime is assigned only inside this branch, so a reply without responseData leaves
            // it null.
            if (BundleJsonHelper.hasJsonObject(jsonObject, "responseData")) {
                val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
                waitTime = GetJsonAttributeUtil.getString(responseData, "waitTime")
            }
        }
    }


}
