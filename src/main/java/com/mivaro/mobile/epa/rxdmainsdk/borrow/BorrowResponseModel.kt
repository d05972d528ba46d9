/*
 * Holds a server reply's response code and message; both start empty, only parseResponse sets
 * them, and missing JSON keys become empty strings.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import org.json.JSONObject

/**
 * 服务端返回model
 *
 */
class BorrowResponseModel {

    var responseCode: String = ""
        private set
        get() = field
    var responseMsg: String = ""
        private set
        get() = field


    fun parseResponse(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
    }
}
