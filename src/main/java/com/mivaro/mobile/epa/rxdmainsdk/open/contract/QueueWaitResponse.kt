/*
 * Reads a queue-wait JSON reply, keeping the code, the message and the nested waitTime. The
 * constructor parses at once, and any exception is logged, not thrown. Callers get waitTime as a
 * nullable string through getWaitTime.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.contract

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.json.JSONException
import org.json.JSONObject

class QueueWaitResponse(jsonObject: JSONObject) {

    private var responseCode: String? = null
    private var responseMsg: String? = null

    private var waitTime: String? = null

    init {
        parse(jsonObject)
    }

    fun getWaitTime(): String? {
        return waitTime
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
            if (BundleJsonHelper.hasJsonObject(jsonObject, "responseData")) {
                val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
                // Kept as a string with no numeric conversion. It is null if responseData is
                // missing or parsing failed before this point.
                waitTime = GetJsonAttributeUtil.getString(responseData, "waitTime")
            }
        }
    }


}
