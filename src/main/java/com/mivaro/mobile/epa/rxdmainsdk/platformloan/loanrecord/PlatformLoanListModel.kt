/*
 * Parses one loan-list response into its fields. The response code and message are read first, and
 * the total and loan entries are read only when the code matches the success code. Each loan entry
 * becomes a LoanDetail built by its own parse method.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * @ClassName:      PlatformLoanListModel
 * @PackageName:    com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord
 */
class PlatformLoanListModel {

    var responseCode = ""
        private set
    var responseMsg = ""
        private set
    var totalNum = 0
        private set
    var loanList = ArrayList<LoanDetail>()
        private set

    @Throws(JSONException::class)
    fun parseFromJson(jsonObject: JSONObject?) {

        // A null input leaves every field at its default: empty code and message, totalNum 0 and
        // an empty loanList.
        if (null == jsonObject) {
            return
        }
        this.responseCode = jsonObject.optString("responseCode")
        this.responseMsg = jsonObject.optString("responseMsg")
        // On any other code, totalNum and loanList keep their earlier values, and callers read
        // only the code and message.
        if (ReturnCodes.successCode == responseCode) {
            val dataObj = jsonObject.optJSONObject("responseData")
            if (null != dataObj) {
                totalNum = dataObj.optInt("totalNum")

                val jsonArray = dataObj.optJSONArray("loanDisburseList")
                // A missing array gives zero passes through the loop. Each entry is added to
                // whatever loanList already holds.
                for (index in 0 until (jsonArray?.length() ?: 0)) {
                    val jsonElement = jsonArray.get(index) as JSONObject
                    val myLoanModel = LoanDetail()
                    myLoanModel.parse(jsonElement)
                    loanList.add(myLoanModel)
                }
            }
        }
    }
}
