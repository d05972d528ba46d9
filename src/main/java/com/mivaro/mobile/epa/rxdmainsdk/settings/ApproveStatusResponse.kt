/*
 * Parses the reply to an approval-status query into a response code, a message and up to three
 * ApproveInfo records sorted by their approveType. Only fromJson writes these fields, so they stay
 * empty or null until it has run.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import org.json.JSONObject

/**
 * 查询认证状态
 */
class ApproveStatusResponse {

    var firstApproveInfo: ApproveInfo? = null//首次认证信息
    var secondApproveInfo: ApproveInfo? = null//二次认证信息
    var thirdApproveInfo: ApproveInfo? = null
    var responseCode = ""
    var responseMsg = ""

    /**
     * Approval records are read only when responseCode equals ReturnCodes.successCode. On any
     * other code the three info fields keep their previous values.
     */
    fun fromJson(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        if (ReturnCodes.successCode == responseCode) {
            val approveInfos = jsonObject.optJSONArray("responseData")
            if (approveInfos != null && approveInfos.length() > 0) {
                for (i in 0 until approveInfos.length()) {
                    val item = approveInfos.get(i) as JSONObject
                    val approveInfo = ApproveInfo()
                    approveInfo.approveStatus = item.optString("approveStatus")
                    approveInfo.approveType = item.optString("approveType")
                    approveInfo.lastApplyTime = item.optString("lastApplyTime")
                    approveInfo.startAgainFlag = item.optString("startAgainFlag")
                    approveInfo.url = item.optString("url")
                    // Each record goes to the slot whose constant matches its approveType. A later
                    // record of the same type overwrites an earlier one, and a type matching none
                    // of the three is dropped.
                    if (approveInfo.approveType == RxdConstants.sourceCodeOne) {
                        firstApproveInfo = approveInfo
                    } else if (approveInfo.approveType == RxdConstants.sourceCodeTwo) {
                        secondApproveInfo = approveInfo
                    } else if (approveInfo.approveType == RxdConstants.sourceCodeThree) {
                        thirdApproveInfo = approveInfo
                    }
                }
            }
        }
    }

}
