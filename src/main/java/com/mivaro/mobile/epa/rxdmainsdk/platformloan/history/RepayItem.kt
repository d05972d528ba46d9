/*
 * Parses one repayment record from a JSON object, including its per-loan breakdown into LoanItem
 * objects. Missing text fields fall back through optString. serialNo and each detail's three
 * amounts are read with throwing getters, so a record that lacks them raises JSONException out of
 * fillFromJson.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import org.json.JSONObject

class RepayItem {
    var repayAmount: String = ""
        private set
    private var repayApplyNo: String = ""
    /**
     * Stays null rather than empty when the JSON has no repayDetailList key, so readers must
     * handle null.
     */
    var repayDetailList: ArrayList<LoanItem>? = null
        private set
    var repayTime: String = ""
        private set
    var serialNo: String = ""
        private set

    /**
     * Not touched by fillFromJson; it starts false and is changed only from outside this class.
     */
    var selected: Boolean = false

    fun fillFromJson(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            repayAmount = jsonObject.optString("repayAmount")
            repayApplyNo = jsonObject.optString("repayApplyNo")
            if (jsonObject.has("repayDetailList")) {
                val arrayList = jsonObject.getJSONArray("repayDetailList")
                repayDetailList = ArrayList()
                for (i in 0 .. arrayList.length() - 1) {
                    val jsonLoanDetail = arrayList.optJSONObject(i)
                    val loanItem = LoanItem()
                    loanItem.loanId = jsonLoanDetail.optString("loanNo")
                    // repayInt maps to secondValue, repayAmerce to firstValue and repayPrin to
                    // thirdValue, so the field numbering does not follow the JSON order.
                    loanItem.secondValue = jsonLoanDetail.getDouble("repayInt")
                    loanItem.firstValue = jsonLoanDetail.getDouble("repayAmerce")
                    loanItem.thirdValue = jsonLoanDetail.getDouble("repayPrin")

                    repayDetailList!!.add(loanItem)
                }
            }
            repayTime = jsonObject.optString("repayTime")
            // Unlike the optString reads above, getString throws when serialNo is absent.
            serialNo = jsonObject.getString("serialNo")
        }
    }
}
