/*
 * Parses a repayment plan response into read-only string totals and a list of BorrowRepayInfo
 * entries. Callers create an instance, call parseJson, then read the properties, which stay empty
 * when the response is null or its code is not the success code.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONObject

class RepayPlanResult {
    var responseCode = ""
        private set

    var responseMsg = ""
        private set

    var totalAmount = ""
        private set

    var totalInt = ""
        private set

    /**
     * This list is never cleared, so a second parseJson call on the same instance appends its
     * items after those of the first.
     */
    val repayPlans = ArrayList<BorrowRepayInfo>()

    fun parseJson(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            if (ReturnCodes.successCode == responseCode) {
                val data = jsonObject.optJSONObject("responseData")
                if (data != null) {
                    totalAmount = data.optString("totalAmount")
                    totalInt = data.optString("totalInt")
                    if (data.has("repayPlanList")) {
                        val jsonArray = data.optJSONArray("repayPlanList")
                        if (jsonArray != null) for (i in 0 until jsonArray.length()) {
                            // Each array element must be a JSON object, because this cast has no
                            // fallback.
                            val jsonItem = jsonArray.get(i) as JSONObject
                            val item = BorrowRepayInfo()
                            item.parseFromJson(jsonItem)
                            repayPlans.add(item)
                        }
                    }
                }
            }

        }
    }
}
