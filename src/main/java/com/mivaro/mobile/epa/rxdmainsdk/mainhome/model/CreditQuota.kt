/*
 * Holds a parsed credit-quota response. parse copies the top-level flags and URLs as strings,
 * keeps the raw JSONObject, and turns each subQuotaInfoList entry into a HomeItemInfo through
 * parseSubQuota. Until parse runs, every property is null except contractStatus, which starts
 * empty.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.model

import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.HomeItemInfo
import org.json.JSONObject

class CreditQuota {

    var jsonObject: JSONObject? = null
        private set

    var custSource: String? = null
        private set
    var quotaFlag: String? = null
        private set
    var contractStatus = ""
        private set
    var isPass: String? = null
        private set
    var failUrl: String? = null
        private set
    val subQuotaList: ArrayList<HomeItemInfo> = ArrayList()

    //解析
    fun parse(jsonObject: JSONObject) {
        this.jsonObject = jsonObject
        // optString gives an empty string for a missing key, so after parse these properties hold
        // strings even though they are declared nullable.
        custSource = jsonObject.optString("custSource")
        quotaFlag = jsonObject.optString("quotaFlag")
        contractStatus = jsonObject.optString("contractStatus")
        isPass = jsonObject.optString("isPass")
        failUrl = jsonObject.optString("failUrl")
        val array = jsonObject.optJSONArray("subQuotaInfoList")
        if (array != null && array.length() > 0) {
            // Entries are appended without clearing subQuotaList, so a second parse on the same
            // instance adds to the earlier list.
            for (index in 0 until array.length()) {
                // optJSONObject gives null for a non-object entry, so parseSubQuota returns null
                // and that entry is skipped instead of failing the parse.
                val jn = array.optJSONObject(index)
                val sq = parseSubQuota(jn)
                if (sq != null) {
                    subQuotaList.add(sq)
                }
            }
        }
    }

    private fun parseSubQuota(jsonObject: JSONObject?): HomeItemInfo? {
        if (jsonObject == null) return null
        val sq = HomeItemInfo()
        sq.clientId = jsonObject.optString("subCreditId")
        sq.amount = jsonObject.optString("subTotalAllCredit")
        sq.availableAmount = jsonObject.optString("subUsableCredit")
        sq.freezeAmount = jsonObject.optString("subFrozenCredit")
        sq.type = jsonObject.optString("subCreditType")
        sq.status = jsonObject.optString("subCreditStatus")
        sq.repayAmount = jsonObject.optString("loanNeedPayAmt")
        sq.overdueFlag = jsonObject.optString("isOverdue")
        sq.subType = jsonObject.optString("prodIdNext")
        sq.url = jsonObject.optString("url")
        sq.repayFlag = jsonObject.optString("isRepay")
        sq.openType = jsonObject.optString("quotaWay")
        return sq
    }
}
