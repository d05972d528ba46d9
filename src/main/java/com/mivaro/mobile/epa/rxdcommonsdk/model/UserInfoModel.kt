/*
 * Takes a one-time snapshot of user account values from an ExchangeRmdNumInterface when
 * constructed, and exposes four of them through getters. Equality, hash code and toString depend
 * only on the wrapped interface object, not on the copied values.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.model

import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface

/**
 * With no interface passed, every string field stays null and every flag stays false, because
 * bindInterface skips the copy.
 */
class UserInfoModel(private val exchangeRmdNumInterface: ExchangeRmdNumInterface? = null) {

    private var logonId: String? = null
    private var accountNo: String? = null
    private var bindMobile: String? = null
    private var userName: String? = null
    private var userIconUrl: String? = null
    private var idType: String? = null
    private var idNo: String? = null
    private var userInfoFull: Boolean = false
    private var completeInfo: Boolean = false
    private var authFlagSimple: String? = null
    private var authStatus: Boolean = false
    private var existsAdvanced: Boolean = false
    private var simplepwdStatus: String? = null
    private var hasPayPwd: String? = null
    private var simplepwdLock: Boolean = false
    private var accountFreezeStatus: Boolean = false
    private var limitLoginStatus: String? = null
    private var plicFlag: String? = null
    private var existRemainPic: Boolean = false
    private var openAuthCode: String? = null

    init {
        bindInterface(exchangeRmdNumInterface)
    }

    fun getBindMobile(): String? {
        return bindMobile
    }

    fun getIdNo(): String? {
        return idNo
    }

    fun getAuthFlagSimple(): String? {
        return authFlagSimple
    }

    fun isExistsAdvanced(): Boolean {
        return existsAdvanced
    }

    /**
     * Runs once, from init, so the getters return values as they were at construction even if the
     * source reports different values later.
     */
    private fun bindInterface(source: ExchangeRmdNumInterface?) {
        if (source != null) {
            logonId = source.getLogonId()
            accountNo = source.getAccountNo()
            bindMobile = source.getBindMobile()
            userName = source.getUserName()
            userIconUrl = source.getUserIconURL()
            idType = source.getIdType()
            idNo = source.getIdNo()
            userInfoFull = source.isUserInfoFull()
            completeInfo = source.isCompleteInfo()
            authFlagSimple = source.getAuthFlagSimple()
            authStatus = source.isAuthStatus()
            existsAdvanced = source.isExistsAdvanced()
            simplepwdStatus = source.getSimplepwdStatus()
            hasPayPwd = source.getHasPayPwd()
            simplepwdLock = source.isSimplepwdLock()
            accountFreezeStatus = source.isAccountFreezeStatus()
            limitLoginStatus = source.getLimitLoginStatus()
            plicFlag = source.getPlicFlag()
            existRemainPic = source.isExistRemainPIC()
            openAuthCode = source.getOpenAuthCode()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInfoModel) return false

        // Two models wrapping the same interface object compare equal even if its values changed
        // between the two constructions.
        if (exchangeRmdNumInterface != other.exchangeRmdNumInterface) return false

        return true
    }

    override fun hashCode(): Int {
        // A null interface hashes to 0, which keeps two models built without an interface equal
        // and with matching hashes.
        return exchangeRmdNumInterface?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "RxdUserInfoModel(exchangeRmdNumInterface=$exchangeRmdNumInterface)"
    }

}
