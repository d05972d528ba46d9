/*
 * Holds the result of a borrow verification request, filled by parseJson from the response code
 * and message and, on success, from the responseData object.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONObject

class VerifyResult {
    var responseCode = ""
        private set

    var responseMsg = ""
        private set

    /**
     * Unlike the other fields, this one stays null rather than empty until a successful response
     * that contains responseData has been parsed.
     */
    var simplepwdStatus: String? = null
        private set

    var verification = ""
        private set

    var verifieId = ""
        private set

    fun parseJson(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            if (ReturnCodes.successCode == responseCode) {
                val data = jsonObject.optJSONObject("responseData")
                if (data != null) {
                    simplepwdStatus = data.optString("simplepwdStatus")
                    verification = data.optString("verification")
                    verifieId = data.optString("verifieId")
                }
            }

        }
    }
}
