/*
 * Receives the advanced real-name result and shows a toast if the user cancelled or the check
 * failed. In every case it then asks ForceSeniorAuthManager to exchange the random number again.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth

import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthLauncher
import com.mivaro.mobile.epa.advancedauth.ui.IAdvancedAuth
import com.mivaro.mobile.epa.kits.utils.ToastUtil

/**
 * 功能：高级实名认证结果
 */
object AdvancedAuthCallback : AdvancedAuthLauncher.AuthResultListener {
    override fun onAuthResult(result: IAdvancedAuth.AuthResult?) {
        // A null result, or any value other than ABORT and FAILURE, shows no toast but still
        // reaches the re-exchange below.
        if (result != null) {
            when (result) {
                IAdvancedAuth.AuthResult.ABORT -> ToastUtil.showMessage("高级实名取消")
                IAdvancedAuth.AuthResult.FAILURE -> ToastUtil.showMessage("高级实名失败")
                else -> {
                }
            }
        }
        //高级考证结束后重新兑换随机数
        ForceSeniorAuthManager.startExchangeRmdNum()
    }
}
