/*
 * Reads only responseCode and responseMsg from a reply. Missing keys give empty strings.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import org.json.JSONObject

class ResponseResult {
    var responseCode: String = ""
    var responseMsg: String = ""

    fun fromJson(data: JSONObject) {
        responseCode = data.optString("responseCode")
        responseMsg = data.optString("responseMsg")
    }
}
