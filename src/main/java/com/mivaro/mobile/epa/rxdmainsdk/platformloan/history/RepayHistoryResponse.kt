/*
 * Holds the parsed result of a repayment-history reply: the status code and message, the total
 * record count, and the RepayItem list built from responseData. The properties can be written only
 * by fillFromJson, which callers run after construction. Calling it again appends the parsed items
 * to repayList a second time.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONObject

class RepayHistoryResponse {
    var responseCode: String = ""
        private set
    var responseMsg: String = ""
        private set
    var totalNum: Int = 0
        private set

    var repayList: ArrayList<RepayItem> = ArrayList()
        private set

    fun fillFromJson(jsonObject: JSONObject?) {
        if (null != jsonObject) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            // totalNum stays 0 and repayList stays empty unless the code equals
            // ReturnCodes.StatusCodes.primaryCode or responseData is missing.
            if (ReturnCodes.StatusCodes.primaryCode == responseCode) {
                val responseJson = jsonObject.optJSONObject("responseData")
                if (responseJson != null) {
                    totalNum = responseJson.optInt("totalNum")

                    val arrayList = responseJson.optJSONArray("repayList")
                    // A missing repayList array gives the range 0..-1, so the loop runs zero
                    // times; three items give 0..2.
                    for (i in 0 .. (arrayList?.length() ?: 0) - 1) {
                        val jsonRepayItem = arrayList.get(i) as JSONObject
                        val repayItem = RepayItem()

                        repayItem.fillFromJson(jsonRepayItem)

                        repayList.add(repayItem)
                    }
                }
            }
        }
    }
}
