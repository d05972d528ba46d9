/*
 * Parses the list of cards that can be used for repayment and keeps the withhold description. Each
 * card goes into a usable or an unusable list by its isUsable flag.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONObject

/**
 * 查询可还款的银行卡列表
 */
class CardListResponse {

    var withHoldDesc = ""
    var usableCards = ArrayList<RepayCardInfo>()
    var unusableCards = ArrayList<RepayCardInfo>()
    var responseCode = ""
    var responseMsg = ""

    /**
     * Cards are appended without clearing either list, so calling this twice on the same instance
     * keeps the first call's cards as well.
     */
    fun fromJson(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        // Cards are parsed only when responseCode equals ReturnCodes.successCode and responseData
        // is an object. Otherwise both lists stay as they were.
        if (ReturnCodes.successCode == responseCode) {
            val responseData = jsonObject.optJSONObject("responseData")
            if (responseData != null) {
                withHoldDesc = responseData.optString("withHoldDesc")
                val cardList = responseData.optJSONArray("cardList")
                if (cardList != null && cardList.length() > 0) {
                    for (i in 0 until cardList.length()) {
                        val item = cardList.optJSONObject(i)
                        val cardInfo = RepayCardInfo()
                        cardInfo.fromJson(item)

                        if (cardInfo.isUsable) {
                            usableCards.add(cardInfo)
                        } else {
                            unusableCards.add(cardInfo)
                        }
                    }
                }
            }
        }
    }
}
