/*
 * Turns one borrow-info response JSON into a result through parse. parse always stores the
 * response code and message, and reads responseData only on the success code, building a
 * BankCardInfo for each cardList element and a RepaymentMethod for each repaymentMethods element.
 * Each item goes to a public list in response order and to a private map keyed by bank code or
 * repay way. Nothing is cleared, so a second parse appends to the lists.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.info

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import org.json.JSONArray
import org.json.JSONObject

/**
 * 借款信息
 */
class BorrowInfoResult {
    //响应码
    var responseCode: String = ""
        private set
    //响应信息
    var responseMsg: String = ""
        private set
    //客户姓名
    var accountName: String = ""
        private set
    //约定还款时间
    var appointRepayDate: String = ""
        private set
    //最大金额
    private var maxAmount: String = ""
    //最小金额
    private var minAmount: String = ""
    //客户是否设置了支付密码
    var payFlg: String = ""
        private set
    //根据银行编码标识的银行卡信息
    private val bankCardMap: HashMap<String, BankCardInfo> = HashMap<String, BankCardInfo>()
    //银行卡信息列表
    val bankCards: ArrayList<BankCardInfo> = ArrayList<BankCardInfo>()
    //根据还款方式标识的还款方式
    private val repaymentMethodMap: HashMap<String, RepaymentMethod> = HashMap<String, RepaymentMethod>()
    //还款方式列表
    val repaymentMethods: ArrayList<RepaymentMethod> = ArrayList<RepaymentMethod>()
    //是否显示授权书
    private var showContract: Boolean = false

    constructor() {
    }

    fun parse(jsonObject: JSONObject) {
        //响应码
        responseCode = jsonObject.optString("responseCode")
        //响应信息
        responseMsg = jsonObject.optString("responseMsg")
        // On any other code, every remaining field keeps its empty default and both lists stay
        // empty, leaving callers only responseCode and responseMsg.
        if (ReturnCodes.successCode.equals(responseCode)) {
            val responseData: JSONObject? = jsonObject.optJSONObject("responseData")
            responseData?.let {
                //客户姓名
                accountName = responseData!!.optString("accountName")
                //约定还款时间
                appointRepayDate = responseData.optString("appointRepayDate")
                //最大金额
                maxAmount = responseData.optString("maxAmount")
                //最小金额
                minAmount = responseData.optString("minAmount")
                //客户是否设置了支付密码
                payFlg = responseData.optString("payFlg")
                // True only on an exact string match with RxdConstants.sceneCodeOne; any other
                // value stores false.
                showContract = RxdConstants.sceneCodeOne == responseData.optString("isShowContract")

                if (responseData.has("cardList")) {
                    val cardList: JSONArray = responseData.optJSONArray("cardList")
                    // Each element must be a JSON object or the cast throws, ending parse there. A
                    // zero-length array gives an empty range and no cards.
                    for (i in 0..cardList.length() - 1) {
                        val cardJson: JSONObject = cardList.get(i) as JSONObject
                        val bankCard = BankCardInfo()
                        bankCard.parse(cardJson)
                        // Two cards with the same bankCode leave only the later one in the map,
                        // while bankCards keeps both.
                        bankCardMap.put(bankCard.bankCode, bankCard)
                        bankCards.add(bankCard)
                    }
                }

                if (responseData.has("repaymentMethods")) {
                    val methodList: JSONArray = responseData.optJSONArray("repaymentMethods")
                    for (i in 0..methodList.length() - 1) {
                        val methodJson: JSONObject = methodList.get(i) as JSONObject
                        val method = RepaymentMethod()
                        method.parse(methodJson)
                        // Same rule by repayWay: a repeated way replaces only the earlier map
                        // entry, and repaymentMethods keeps every method.
                        repaymentMethodMap.put(method.repayWay, method)
                        repaymentMethods.add(method)
                    }
                }

            }
        }
    }

    val isShowContract: Boolean
        get() = showContract

}
