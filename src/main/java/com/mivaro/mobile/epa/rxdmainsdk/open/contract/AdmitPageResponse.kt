/*
 * Turns an admission-page JSON reply into fields. The constructor calls parse, which wraps
 * parseResponse and logs any exception rather than rethrowing it, so a malformed reply yields an
 * object whose unread fields stay null. The top-level code and message are read first. The
 * responseData members, including pageNext, are read only when that nested object is present.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.contract

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.json.JSONException
import org.json.JSONObject

class AdmitPageResponse(jsonObject: JSONObject) {

    private var responseCode: String? = null
    private var responseMsg: String? = null
    private var uuid: String? = null
    private var prodId: String? = null
    private var customerSorc: String? = null
    private var isAdmit: String? = null
    private var prodIdNext: String? = null
    /**
     * Only parseResponse assigns this, so it stays null when responseData is absent or reading
     * fails before it.
     */
    var pageNext: String? = null
        private set

    init {
        parse(jsonObject)
    }


    fun getResponseCode(): String? {
        return responseCode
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
     * This can be called again with another object. The top-level fields are overwritten, but the
     * responseData fields keep their earlier values when the new JSON has no responseData.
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
            if (BundleJsonHelper.hasJsonObject(jsonObject, "responseData")) {
                val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
                uuid = GetJsonAttributeUtil.getString(responseData, "uuid")
                prodId = GetJsonAttributeUtil.getString(responseData, "prodId")
                customerSorc = GetJsonAttributeUtil.getString(responseData, "customerSorc")
                isAdmit = GetJsonAttributeUtil.getString(responseData, "isAdmit")
                prodIdNext = GetJsonAttributeUtil.getString(responseData, "prodIdNext")
                pageNext = GetJsonAttributeUtil.getString(responseData, "pageNext")
            }
        }
    }


}
