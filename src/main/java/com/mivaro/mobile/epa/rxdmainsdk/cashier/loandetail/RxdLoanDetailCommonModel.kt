package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import java.io.Serializable

/**
 * 借据通用返回
 */
class RxdLoanDetailCommonModel: Serializable {

    lateinit var loanSource: String //借据类型,01：自主提款，02：原平台
    lateinit var contractType: String //协议签属状态：01:未签属，02:已签属
    lateinit var loanNo: String //借据号
    lateinit var loanStatus: String //借据状态: 00:已关闭
    lateinit var repayWay: String //R9938：等本等息， R9928：先息后本
    lateinit var loanAmount: String //放款金额
    lateinit var startDate: String //借款日期
}
