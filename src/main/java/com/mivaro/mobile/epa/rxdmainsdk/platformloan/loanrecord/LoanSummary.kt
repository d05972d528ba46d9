/*
 * Reads the loan summary reply. When the object is not null, the response code and message are
 * always copied. The amount and count fields are filled only when the code equals
 * ReturnCodes.successCode and a responseData object is present; otherwise they keep their empty or
 * zero defaults.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONException
import org.json.JSONObject

class LoanSummary {
    /**
     * 应答码
     */
    var responseCode: String = ""
        private set
    /**
     * 应答描述
     */
    var responseMsg: String = ""
        private set
    /**
     * 逾期罚息
     */
    var overdueAmerce: String = ""
        private set
    /**
     * 逾期金额
     */
    private var overdueAmount: String = ""
    /**
     * 逾期利息
     */
    var overdueInt: String = ""
        private set
    /**
     * 逾期借据数
     */
    var overdueLoans: Int = 0
        private set
    /**
     * 逾期本金
     */
    var overduePrin: String = ""
        private set
    /**
     * 未还利息
     */
    var unpaidInterest: String = ""
        private set
    /**
     * 未还本金
     */
    var unpaidPrincipal: String = ""
        private set
    /**
     * 未还借据数
     */
    var unsettleLoans: Int = 0
        private set

    @Throws(JSONException::class)
    fun parse(jsonObject: JSONObject?) {
        // A null object leaves every field at its default, so responseCode stays empty and a
        // caller comparing it with a success code sees a failure.
        if (jsonObject != null) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            if (ReturnCodes.successCode == responseCode) {
                val respData = jsonObject.optJSONObject("responseData")
                if (respData != null) {
                    unpaidPrincipal = respData.optString("unpaidPrincipal")
                    overduePrin = respData.optString("overduePrin")
                    overdueInt = respData.optString("overdueInt")
                    overdueAmerce = respData.optString("overdueAmerce")
                    // getInt throws JSONException when the key is missing or cannot be read as an
                    // integer; the fields after it stay unset and the exception passes out of
                    // parse.
                    overdueLoans = respData.getInt("overdueLoans")
                    unsettleLoans = respData.getInt("unsettleLoans")
                    overdueAmount = respData.optString("overdueAmount")
                    unpaidInterest = respData.optString("unpaidInterest")
                }
            }
        }
    }
}
