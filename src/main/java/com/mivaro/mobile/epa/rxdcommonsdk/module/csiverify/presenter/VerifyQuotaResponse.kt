/*
 * Parses the JSON reply of the quota CSI check into the object that the quota handler stores in
 * CsiVerifyStore.csiSource. The constructor parses immediately through parseSafely, so any
 * exception is logged and fields set before it keep their values.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes

import org.json.JSONException
import org.json.JSONObject

/**
 * CSI 额度验证网络Response
 */
class VerifyQuotaResponse
constructor(jsonObject: JSONObject) {


    private var responseCode: String? = null
    private var responseMsg: String? = null
    private var quotaStatus: String? = null

    /**
     * 获取verification
     */
    var verification: String? = null
        private set
    /**
     * 获取verifieId
     */
    var verifieId: String? = null
        private set

    init {
        parseSafely(jsonObject)
    }

    fun parseSafely(jsonObject: JSONObject) {
        try {
            parse(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    @Throws(JSONException::class)
    fun parse(json: JSONObject?) {
        // A return inside this inline run exits parse itself, so a null json leaves every field
        // null.
        run {
            if (json == null) {
                return
            }
            responseCode = GetJsonAttributeUtil.getString(json, "responseCode")
            responseMsg = GetJsonAttributeUtil.getString(json, "responseMsg")
            // Response data is read only on the success code; with any other code, or when
            // responseData is missing or not an object, quotaStatus, verification and verifieId
            // stay null.
            if (ReturnCodes.successCode == responseCode) {
                val responseData = json.optJSONObject("responseData")
                if (responseData != null) {
                    quotaStatus = GetJsonAttributeUtil.getString(responseData, "quotaStatus")
                    verification = GetJsonAttributeUtil.getString(responseData, "verification")
                    verifieId = GetJsonAttributeUtil.getString(responseData, "verifieId")
                }
            }
        }
    }

}
