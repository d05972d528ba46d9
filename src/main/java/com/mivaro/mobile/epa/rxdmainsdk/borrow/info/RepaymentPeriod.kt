/*
 * Parses one repayment period and derives a display rate from the raw loan rate.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.info

import com.mivaro.mobile.epa.rxdcommonsdk.util.NumberFormatter
import org.json.JSONObject

/**
 * 还款期数
 */
class RepaymentPeriod {
    //贷款利率
    var loanRate: String = ""
        private set
    //贷款期数
    var loanTerm: String = ""
        private set
    //产品标识
    var projectCode: String = ""
        private set
    //展现利率
    var displayRate: String = ""
        private set

    /**
     * loanRate must be read before displayRate, which is NumberFormatter.formatPercent of it. If
     * the formatter returns null, the !! throws and parse fails.
     */
    fun parse(jsonObject: JSONObject) {
        //贷款利率
        loanRate = jsonObject.optString("loanRate")
        //贷款期数
        loanTerm = jsonObject.optString("loanTerm")
        //产品标识
        projectCode = jsonObject.optString("projectCode")
        //展现利率
        displayRate = NumberFormatter.formatPercent(loanRate)!!
    }
}
