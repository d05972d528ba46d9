/*
 * Parses a JSON response. responseCode and responseMsg are read whenever the object is non-null,
 * while quickAuthId and smsSessionId come from the nested responseData object only when
 * responseCode equals ReturnCodes.StatusCodes.primaryCode.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONException
import org.json.JSONObject

class QuickAuthResponse {
    var responseCode: String = ""
        private set
    var responseMsg: String = ""
        private set
    var quickAuthId: String = ""
        private set
    var smsSessionId: String = ""
        private set

    @Throws(JSONException::class)
    fun parseFromJson(jsonObject: JSONObject?) {
        if(jsonObject != null) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            if(ReturnCodes.StatusCodes.primaryCode.equals(responseCode)) {
                val responseData = jsonObject.optJSONObject("responseData")
                if(responseData != null) {
                    quickAuthId = responseData.optString("quickAuthId")
                    smsSessionId = responseData.optString("smsSessionId")
                }
            }
        }
    }
}
