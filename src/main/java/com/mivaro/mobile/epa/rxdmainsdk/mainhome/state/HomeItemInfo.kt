package com.mivaro.mobile.epa.rxdmainsdk.mainhome.state

/**
 * One card of the loan home: a sub-quota of the credit answer (CreditQuota.subQuotaList), keyed by
 * type (header, cash loan, platform loan). Amounts and flags stay the strings the server sent.
 */
class HomeItemInfo {
    var type: String? = null
    var status: String? = null
    var openType: String? = null
    var subType: String? = null
    var amount: String? = null
    var availableAmount: String? = null
    var freezeAmount: String? = null
    var repayFlag: String? = null
    var repayAmount: String? = null
    var overdueFlag: String? = null
    /** The page the card's product opens with, and the product's client id and proxy port. */
    var url: String? = null
    var clientId: String? = null
    var proxyPort: String? = null
}
