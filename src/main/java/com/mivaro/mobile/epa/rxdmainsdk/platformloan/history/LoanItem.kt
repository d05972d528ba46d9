/*
 * A plain mutable holder for one loan in a repayment record; every field starts empty or zero.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

/**
 * Description: 还款明细中的单笔贷款信息
 */

class LoanItem {
    /**
     * 贷款编号
     */
    var loanId: String = ""
    var firstValue: Double = 0.toDouble()
    var secondValue: Double = 0.toDouble()
    var thirdValue: Double = 0.toDouble()
}
