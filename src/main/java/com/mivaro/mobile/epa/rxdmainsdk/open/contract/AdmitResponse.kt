/*
 * Parses an admission JSON reply the same way as the page variant, but without pageNext. The
 * constructor runs parse, which logs and swallows any exception from parseResponse. Only isAdmit
 * has a getter, and both responseCode and isAdmit can be overwritten through setters after
 * parsing.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.contract

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.json.JSONException
import org.json.JSONObject

class AdmitResponse(jsonObject: JSONObject) {

    private var responseCode: String? = null
    private var responseMsg: String? = null
    private var uuid: String? = null
    private var prodId: String? = null
    private var customerSorc: String? = null
    private var isAdmit: String? = null
    private var prodIdNext: String? = null

    init {
        parse(jsonObject)
    }


    fun setResponseCode(responseCode: String?) {
        this.responseCode = responseCode
    }

    fun getIsAdmit(): String? {
        return isAdmit
    }


    fun setIsAdmit(isAdmit: String?) {
        this.isAdmit = isAdmit
    }

    /**
     * Exceptions are caught here, so construction does not fail on bad JSON. Fields assigned
     * before the failure keep their values.
     */
    fun parse(jsonObject: JSONObject) {
        try {
            parseResponse(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
            responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
            // The nested reads run only when responseData is reported present. Otherwise uuid,
            // prodId, customerSorc, isAdmit and prodIdNext keep their prior values, which are null
            // on the first parse.
            if (BundleJsonHelper.hasJsonObject(jsonObject, "responseData")) {
                val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
                uuid = GetJsonAttributeUtil.getString(responseData, "uuid")
                prodId = GetJsonAttributeUtil.getString(responseData, "prodId")
                customerSorc = GetJsonAttributeUtil.getString(responseData, "customerSorc")
                isAdmit = GetJsonAttributeUtil.getString(responseData, "isAdmit")
                prodIdNext = GetJsonAttributeUtil.getString(responseData, "prodIdNext")
            }
        }
    }
}
