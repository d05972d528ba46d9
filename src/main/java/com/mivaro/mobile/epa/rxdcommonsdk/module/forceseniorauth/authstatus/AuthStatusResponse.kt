/*
 * Parses the account auth-status JSON and derives a sub-page status from it. The constructor runs
 * parse, which copies string fields out of the nested responseData object and then classifies
 * authLevel together with the other flags to set status. Classification runs even when field
 * parsing threw, so it works on whatever fields were read before the failure. Only authLevel and
 * isExistsAdvanced are readable from outside, and QuickAuthResponse uses those two to choose the
 * next screen.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.authstatus

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 功能：考证接口返回实体
 */
class AuthStatusResponse(jsonObject: JSONObject) {
    private var responseCode: String? = null
    private var responseMsg: String? = null
    /**
     * Written by parseFields and again by the matching classify branch; read by QuickAuthResponse.
     */
    var authLevel: String? = null
        private set
    private var idInfoReliable: String? = null
    private var idType: String? = null
    private var terminalType: String? = null
    private var authDate: String? = null
    var isExistsAdvanced: String? = null
        private set
    private var isExistsApply: String? = null
    private var isExistsUncheckRemainApply: String? = null
    private var isCertValidityEnd: String? = null
    private var name: String? = null
    private var idNo: String? = null
    private var certValidityEnd: String? = null
    /**
     * 子页面跳转状态
     */
    private var status = 1

    init {
        parse(jsonObject)
    }

    fun parse(jsonObject: JSONObject) {
        try {
            parseFields(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
        classify()
    }

    @Throws(JSONException::class)
    fun parseFields(json: JSONObject?) {
        // A null json leaves every field null, so classify returns early and status keeps its
        // default of 1.
        if (null != json) {
            responseCode = GetJsonAttributeUtil.getString(json, "responseCode")
            responseMsg = GetJsonAttributeUtil.getString(json, "responseMsg")
            // Only the data fields come from responseData, while responseCode and responseMsg are
            // read from the top level. Without responseData, authLevel stays null and classify
            // does nothing.
            if (BundleJsonHelper.hasJsonObject(json, "responseData")) {
                val data = GetJsonAttributeUtil.getJSONObject(json, "responseData")
                authDate = GetJsonAttributeUtil.getString(data, "authDate")
                authLevel = GetJsonAttributeUtil.getString(data, "authLevel")
                certValidityEnd = GetJsonAttributeUtil.getString(data, "certValidityEnd")
                idInfoReliable = GetJsonAttributeUtil.getString(data, "idInfoReliable")
                idNo = GetJsonAttributeUtil.getString(data, "idNo")
                idType = GetJsonAttributeUtil.getString(data, "idType")
                isCertValidityEnd = GetJsonAttributeUtil.getString(data, "isCertValidityEnd")
                isExistsAdvanced = GetJsonAttributeUtil.getString(data, "isExistsAdvanced")
                isExistsApply = GetJsonAttributeUtil.getString(data, "isExistsApply")
                isExistsUncheckRemainApply = GetJsonAttributeUtil.getString(data, "isExistsUncheckRemainApply")
                name = GetJsonAttributeUtil.getString(data, "name")
                terminalType = GetJsonAttributeUtil.getString(data, "terminalType")
            }
        }
    }

    private fun classify() {
        // Without an authLevel no branch applies, and status keeps its default of 1.
        if (null == authLevel) {
            return
        }
        // An authLevel that matches none of the three constants also leaves status unchanged.
        when (authLevel) {
            RxdConstants.resultSuccessCode -> {
                applyAuthLevelOne()
            }
            RxdConstants.resultCodeOne -> {
                applyAuthLevelTwo()
            }
            RxdConstants.resultCodeTwo -> {
                applyAuthLevelThree()
            }
        }

    }

    /**
     * 设置子页面跳转状态
     */
    private fun applyAuthLevelOne() {
        // Each branch assigns the constant it was entered on, so authLevel keeps the value it
        // already had.
        authLevel = RxdConstants.resultSuccessCode
        // If isExistsApply matches neither flag, status is not changed.
        if (isExistsApply == RxdConstants.flagZero) {
            status = RxdConstants.levelOne
        } else if (isExistsApply == RxdConstants.flagOne) {
            status = RxdConstants.levelTwo
        }

    }

    private fun applyAuthLevelTwo() {
        authLevel = RxdConstants.resultCodeOne
        if (isExistsAdvanced == RxdConstants.switchOff) {//是否存在高级认证
            status = RxdConstants.levelThree
        } else if (isExistsAdvanced == RxdConstants.switchOn) {//是否存在高级认证
            status = RxdConstants.levelFour
        }

        // Checked after the advanced flag, so an expired certificate overrides it. For example,
        // with isExistsAdvanced equal to switchOn and isCertValidityEnd equal to failureFlag,
        // status ends as levelSix rather than levelFour.
        if (isCertValidityEnd == RxdConstants.failureFlag) {
            status = RxdConstants.levelSix
        }
    }

    private fun applyAuthLevelThree() {
        authLevel = RxdConstants.resultCodeTwo
        // The certificate flag is looked at only when no advanced record exists. If
        // isExistsAdvanced matches neither switch, status stays as it was.
        if (isExistsAdvanced == RxdConstants.switchOn) {//是否存在高级认证
            status = RxdConstants.levelFive
        } else if (isExistsAdvanced == RxdConstants.switchOff) {//是否存在高级认证
            if (isCertValidityEnd == RxdConstants.failureFlag) {
                status = RxdConstants.levelSix
            } else if (isCertValidityEnd == RxdConstants.passFlag) {
                status = RxdConstants.levelSeven
            } else if (isCertValidityEnd == RxdConstants.confirmFlag) {
                status = RxdConstants.levelEight
            } else {
                // Any other certificate flag, including null, ends here.
                status = RxdConstants.levelNine
            }
        }
    }
}
