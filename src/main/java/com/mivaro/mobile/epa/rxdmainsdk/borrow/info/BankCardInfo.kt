/*
 * Holds one bank card entry from a borrow-info response, filled only by parse from a JSON object.
 * Only bankCode and cardEndNo can be read from outside, and only parse writes any field.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.info

import org.json.JSONObject

/**
 * 银行卡信息实体
 */
class BankCardInfo {
    //银行编码
    var bankCode: String = ""
        private set
    //银行名称
    private var bankName: String = ""
    //卡号尾号
    var cardEndNo: String = ""
        private set
    //银行图标
    private var iconUrl: String = ""
    //是否签约标识
    private var isSign: String = ""
    //卡是否可用
    private var isUsable: String = ""
    //借款id
    private var personLoanId: String = ""
    //快捷签约id
    private var quickSignId: String = ""
    //卡不可用原因
    private var unusableCase: String = ""

    /**
     * Each field is read by its own key with optString, so a missing key gives an empty string
     * instead of an exception. A second call overwrites every field.
     */
    fun parse(jsonObject: JSONObject) {
        bankCode = jsonObject.optString("bankCode")
        bankName = jsonObject.optString("bankName")
        cardEndNo = jsonObject.optString("cardEndNo")
        iconUrl = jsonObject.optString("iconUrl")
        isSign = jsonObject.optString("isSign")
        isUsable = jsonObject.optString("isUsable")
        personLoanId = jsonObject.optString("personLoanId")
        quickSignId = jsonObject.optString("quickSignId")
        unusableCase = jsonObject.optString("unusableCase")

    }
}
