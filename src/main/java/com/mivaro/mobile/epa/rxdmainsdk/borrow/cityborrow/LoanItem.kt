/*
 * Copies one loan entry's fields as plain strings, with no number or date parsing, and derives a
 * display label for the repayment method from its code.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cityborrow

import org.json.JSONObject

class LoanItem {

    var applyType = ""
        private set
    var loanApplyAmount = ""
        private set
    var loanRate = ""
        private set
    var loanTerm = ""
        private set
    var payWay = ""
        private set
    var payWayName = ""
        private set

    var projectCode = ""
        private set

    var termType = ""
        private set

    var appointRepayDate = ""
        private set

    var endDate = ""
        private set

    /**
     * A missing key leaves its field as the empty string that optString returns.
     */
    fun parseJson(jsonObject: JSONObject) {
        applyType = jsonObject.optString("applyType")
        loanApplyAmount = jsonObject.optString("loanApplyAmount")
        loanRate = jsonObject.optString("loanRate")
        loanTerm = jsonObject.optString("loanTerm")
        payWay = jsonObject.optString("payWay")
        // This step must run after payWay is read. For example, payWay "R9926" gives 等额本息, while a
        // missing or unrecognized code gives an empty label.
        payWayName = when (payWay) {
            "R9925" -> "等本等息"
            "R9926" -> "等额本息"
            "R9927" -> "等额本金"
            "R9928" -> "随借随还"
            "R9929" -> "按月付息,到期还本"
            else -> ""
        }

        projectCode = jsonObject.optString("projectCode")
        termType = jsonObject.optString("termType")

        appointRepayDate = jsonObject.optString("appointRepayDate")
        endDate = jsonObject.optString("endDate")
    }
}
