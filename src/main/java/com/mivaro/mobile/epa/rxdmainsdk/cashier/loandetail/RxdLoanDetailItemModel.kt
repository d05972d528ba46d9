/*
 * Holds one term of a repayment plan, parsed from a JSON object. The total term count is fixed at
 * construction; every other property has a private setter and stays null until analyzeJson copies
 * its key. Serializable lets instances be put into Intent extras or Bundles. Repeated analyzeJson
 * calls overwrite only the keys present in each object, so absent keys keep their earlier values.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class RxdLoanDetailItemModel
/**
 * @param totalTerm 总期数
 */(val totalTerm: String) : Serializable {
    // Raw loanStatus code; analyzeJson derives statusDesc from it.
    var status: String? = null
        private set//状态
    var statusDesc: String? = null
        private set
    var amount: String? = null
        private set//还款金额，元
    var date: String? = null
        private set//计划还款日
    var capital: String? = null//本金，元
        private set
    var interest: String? = null//利息，元
        private set
    var currentTerm: String? = null
        private set//当前期数，1，2，3，4...
    var currentInt: String? = null
        private set
    var overduePenalties//罚息
            : String? = null
        private set
    var overdueInterest//逾期利息
            : String? = null
        private set
    var remainPrin: String? = null
        private set
    var remainInt: String? = null//未还利息
        private set

    @Throws(JSONException::class)
    fun analyzeJson(j: JSONObject?) {
        if (j != null) {
            if (j.has("loanStatus")) {
                status = j.optString("loanStatus")
                // Only five codes map to a description; any other code leaves statusDesc at its
                // previous value, which is null on the first call.
                if (("05" == status))
                    statusDesc = "本期待还"
                else if (("01" == status))
                    statusDesc = "正常"
                else if (("03" == status))
                    statusDesc = "本期已还"
                else if (("04" == status))
                    statusDesc = "逾期已还"
                else if (("02" == status))
                    statusDesc = "已逾期"
            }
            // Several keys differ from the property names: overdueAmerce fills overduePenalties,
            // repayPrin fills capital, termNo fills currentTerm, and unRepayPrin and unRepayInt
            // fill remainPrin and remainInt.
            if (j.has("overdueAmerce")) {
                overduePenalties = j.optString("overdueAmerce")
            }
            if (j.has("overdueInt")) {
                overdueInterest = j.optString("overdueInt")
            }
            if (j.has("repayAmount")) {
                amount = j.optString("repayAmount")
            }
            if (j.has("repayDate")) {
                date = j.optString("repayDate")
            }
            if (j.has("repayInt")) {
                interest = j.optString("repayInt")
            }
            if (j.has("repayPrin")) {
                capital = j.optString("repayPrin")
            }
            if (j.has("termNo")) {
                currentTerm = j.optString("termNo")
            }
            if (j.has("currentInt")) {
                currentInt = j.optString("currentInt")
            }
            if (j.has("unRepayPrin")) {
                remainPrin = j.optString("unRepayPrin")
            }
            if (j.has("unRepayInt")) {
                remainInt = j.optString("unRepayInt")
            }
        }
    }

}
