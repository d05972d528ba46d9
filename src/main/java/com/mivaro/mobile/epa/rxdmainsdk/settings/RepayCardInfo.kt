/*
 * Copies one card JSON object into plain fields. A missing key gives an empty string or false
 * instead of an exception.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import org.json.JSONObject

/**
 * 绑定银行卡实体类
 */
class RepayCardInfo {

    var bankName: String = ""
    var cardEndNo: String = ""
    var iconUrl: String = ""
    var isRepayCard: Boolean = false
    var signStatus: String = ""
    var isUsable: Boolean = false
    var personLoanId: String = ""
    var quickSignId: String = ""
    var unusableCase: String = ""

    fun fromJson(data: JSONObject) {
        bankName = data.optString("bankName")
        cardEndNo = data.optString("cardEndNo")
        iconUrl = data.optString("iconUrl")
        // optBoolean also accepts the strings "true" and "false", in any case. Any other value
        // gives false.
        isRepayCard = data.optBoolean("isRepayCard")
        signStatus = data.optString("signStatus")
        isUsable = data.optBoolean("isUsable")
        personLoanId = data.optString("personLoanId")
        quickSignId = data.optString("quickSignId")
        unusableCase = data.optString("unusableCase")
    }

}
