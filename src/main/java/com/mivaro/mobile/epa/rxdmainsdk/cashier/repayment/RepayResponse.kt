/*
 * Wraps a repayment reply. Its constructor reads the top-level code and message once, then pulls
 * the apply number and order info out of the nested responseData object.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

class RepayResponse(jsonObject: JSONObject) {

    val responseCode: String?
    val responseMsg: String?
    private val responseData: JSONObject?
    private val repayApplyNo: String?
    val orderInfo: String?

    init {
        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        // These two fields are read from responseData, not from the top-level object.
        repayApplyNo = GetJsonAttributeUtil.getString(responseData, "repayApplyNo")
        orderInfo = GetJsonAttributeUtil.getString(responseData, "orderInfo")
    }
}
