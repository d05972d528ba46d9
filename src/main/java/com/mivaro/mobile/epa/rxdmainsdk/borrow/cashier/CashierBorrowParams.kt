/*
 * Carries the borrow inputs that CashierBorrowService.submitBorrowCheck copies into its check
 * request; every text field starts as an empty string and deviceInfo starts as null.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import java.util.HashMap

/**
 * submitBorrowCheck sends loanRate only when rateType is "01" and loanRateAlt otherwise, and it
 * replaces a null or empty deviceInfo with its own default map.
 */
class CashierBorrowParams {

    /**
     * < 借款金额
     */
    var applyAmount: String = ""

    /**
     * rateType 为 01 时使用的利率
     */
    var loanRate: String = ""

    /**
     * rateType 不为 01 时使用的利率
     */
    var loanRateAlt: String = ""

    /**
     * < 借款期限
     */
    var loanTerm: String = ""

    /**
     * < 期限类型
     */
    var termType: String = ""

    /**
     * < 还款方式
     */
    var repayWay: String = ""

    /**
     * < 用户认证id
     */
    var quickSignId: String = ""

    /**
     * < 借款id
     */
    var personLoanId: String = ""

    /**
     * < 指定还款日
     */
    var appointRepayDate: String = ""

    /**
     * < 计划ID
     */
    var projectCode: String = ""

    /**
     * 利率类型
     */
    var rateType: String = ""

    /**
     * 合同id
     */
    var contractTemplateCode: String = ""

    /**
     * < 设备信息
     */
    var deviceInfo: HashMap<String, String>? = null
}
