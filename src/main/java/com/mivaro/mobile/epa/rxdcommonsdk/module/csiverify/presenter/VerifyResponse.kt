/*
 * Parses the JSON reply of the CSI verify call into the object that the verify handler stores in
 * CsiVerifyStore.csiPresenter. Parsing happens in the constructor through parseSafely, which logs
 * instead of throwing, so a malformed reply yields an object with some or all fields null.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper

import org.json.JSONException
import org.json.JSONObject

/**
 * CSI 验证网络Response
 */
class VerifyResponse
constructor(jsonObject: JSONObject) {

    private var responseCode: String? = null
    private var responseMsg: String? = null
    private var businessId: String? = null
    private var eventCode: String? = null

    /**获取verification */
    var verification: String? = null
        private set
    /**获取verifieId */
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
        if (json == null) {
            return
        }
        responseCode = GetJsonAttributeUtil.getString(json, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(json, "responseMsg")
        // Unlike VerifyQuotaResponse, the responseData fields are read whatever responseCode
        // holds; only the BundleJsonHelper.hasJsonObject check gates them, and when it fails all
        // four stay null.
        if (BundleJsonHelper.hasJsonObject(json, "responseData")) {
            val responseData = GetJsonAttributeUtil.getJSONObject(json, "responseData")
            businessId = GetJsonAttributeUtil.getString(responseData, "businessId")
            eventCode = GetJsonAttributeUtil.getString(responseData, "eventCode")

            verification = GetJsonAttributeUtil.getString(responseData, "verification")
            verifieId = GetJsonAttributeUtil.getString(responseData, "verifieId")
        }
    }
}
