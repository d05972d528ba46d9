/*
 * Handles the primary real-name result. Only when the sync succeeded does it rebuild pluginConfig
 * from the exchange SDK's current user and start a new random-number exchange; otherwise nothing
 * happens and the flow stops here.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy
import com.mivaro.mobile.epa.rxdcommonsdk.model.UserInfoModel
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.PluginRegistry

/**
 * 功能：初级考证结果
 */
object PrimaryRealNameCallback : PrimaryRealNameProxy.OnRealNameResultListener {
    override fun onResult(result: PrimaryRealNameProxy.PrimaryRealNameResult?, syncSuccess: Boolean, syncMsg: String?) {
        if (syncSuccess) {
            PluginRegistry.pluginConfig = UserInfoModel(ExchangeRmdNumUtil.getUser())
            //初级考证成功后重新兑换随机数
            ForceSeniorAuthManager.startExchangeRmdNum()
        }

    }
}
