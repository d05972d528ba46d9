/*
 * Holds one loan record read from a JSON object; parse copies each field with opt lookups, so a
 * missing key gives an empty string instead of throwing, and it turns the start date from
 * milliseconds into a display string.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoanDetail {
    /**
     * 到期日
     */
    private var endDate: String = ""
    /**
     * 贷款金额
     */
    var loanAmount: String = ""
        private set
    /**
     * 当前未还本金
     */
    private var loanBalance: Double = 0.toDouble()
    /**
     * 借据号
     */
    var loanNo: String = ""
        private set
    /**
     * 年利率
     */
    private var loanRate: String = ""
    /**
     * 借据状态
     */
    var loanStatus: String = ""
        private set
    /**
     * 还款方式
     */
    var repayWay: String = ""
        private set
    /**
     * 起息日
     */
    var startDate: String = ""
        private set
    var quotaType: String = ""
        private set

    @Throws(JSONException::class)
    fun parse(jsonObject: JSONObject) {
        endDate = jsonObject.optString("endDate")
        loanAmount = jsonObject.optString("loanAmount")
        // optDouble yields NaN when the key is missing or not numeric.
        loanBalance = jsonObject.optDouble("loanBalance")
        loanNo = jsonObject.optString("loanNo")
        loanRate = jsonObject.optString("loanRate")
        loanStatus = jsonObject.optString("loanStatus")
        repayWay = jsonObject.optString("repayWay")
        // the start date arrives as epoch milliseconds
        val startDate = jsonObject.optString("startDate")
        // An empty or missing start date leaves startDate unchanged, so a fresh instance keeps an
        // empty string.
        if (!TextUtils.isEmpty(startDate)) {
            // Formatted in the device's default time zone as year, month and day, each followed by
            // its Chinese unit character.
            this.startDate = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE).format(Date(startDate.toLong()))
        }
        quotaType = jsonObject.optString("quotaType")
    }
}
