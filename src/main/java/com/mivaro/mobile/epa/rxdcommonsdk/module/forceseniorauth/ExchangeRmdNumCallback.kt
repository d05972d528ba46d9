/*
 * Handles the reply of the random-number exchange by rebuilding PluginRegistry.pluginConfig from
 * the returned object, whatever the result or debug text says. ForceSeniorAuthManager reads that
 * configuration to choose the next auth step.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth

import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface
import com.mivaro.mobile.epa.rxdcommonsdk.model.UserInfoModel
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.PluginRegistry

/**
 * 功能：兑换随机数返回
 */
object ExchangeRmdNumCallback : ExchangeRmdNumUtil.ExchangeRmdNumListener {
    override fun callBack(result: ExchangeRmdNumUtil.ExchangeRmdNumResult?, irn: ExchangeRmdNumInterface, debugInfo: String?) {
        PluginRegistry.pluginConfig = UserInfoModel(irn)
    }
}
