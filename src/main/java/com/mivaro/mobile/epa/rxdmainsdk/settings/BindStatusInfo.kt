/*
 * Parses a status reply into a code, a message and two flags. The flags are set only when the code
 * equals ReturnCodes.successCode and a "responseData" object exists. Otherwise they keep their
 * current values, which are false on a new instance.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONObject

/**
 * 绑卡状态实体类、是否填写信息的标识flag
 */
class BindStatusInfo {
    var responseCode: String = ""
    var responseMsg: String = ""
    var isBindingFlag:Boolean = false
    var isInfoFlag:Boolean = false

    fun fromJson(data: JSONObject) {
        responseCode = data.optString("responseCode")
        responseMsg = data.optString("responseMsg")

        if (ReturnCodes.successCode == responseCode) {
            val responseData = data.optJSONObject("responseData")
            if (responseData != null) {
                val bindingFlag = responseData.optString("bindingFlag")
                val infoFlag = responseData.optString("infoFlag")
                // Only the exact string "1" gives true. "0", an empty string or a missing key all
                // give false.
                if ("1" == bindingFlag) {
                    isBindingFlag = true
                } else {
                    isBindingFlag = false
                }

                if ("1" == infoFlag) {
                    isInfoFlag = true
                } else {
                    isInfoFlag = false
                }
            }
        }
    }
}
