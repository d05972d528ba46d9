/*
 * Parses the city loan query reply. The response code and message are always read, but the
 * account, application and refund fields, and one LoanItem per loanList entry, are read only when
 * the code is the success code. Otherwise those fields keep their empty defaults.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cityborrow

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONObject

class CityBorrowInfo {

    var responseCode = ""
        private set

    var responseMsg = ""
        private set

    var accountName = ""
        private set

    var applyNo = ""
        private set

    var loanApplyAmount = ""
        private set

    var refundAccountName = ""
        private set

    var refundBankNum = ""
        private set

    /**
     * This list is never cleared, so parsing twice into one instance appends duplicate loans.
     */
    val loans = ArrayList<LoanItem>()


    fun parseJson(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        if (ReturnCodes.successCode == responseCode) {
            val data = jsonObject.optJSONObject("responseData")
            if (data != null) {
                accountName = data.optString("accountName")
                applyNo = data.optString("applyNo")
                loanApplyAmount = data.optString("loanApplyAmount")
                refundAccountName = data.optString("refundAccountName")
                refundBankNum = data.optString("refundBankNum")
                if (data.has("loanList")) {
                    val jsonArray = data.optJSONArray("loanList")
                    // If loanList is present but is not an array, jsonArray is null and the count
                    // is zero, so the loop is skipped. Every element must be a JSON object for the
                    // cast below.
                    for (i in 0 until (jsonArray?.length() ?: 0)) {
                        val item = jsonArray.get(i) as JSONObject
                        val loanItem = LoanItem()
                        loanItem.parseJson(item)
                        loans.add(loanItem)
                    }
                }
            }
        }
    }
}
