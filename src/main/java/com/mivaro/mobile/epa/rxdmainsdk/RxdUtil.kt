/*
 * Collects host-app configuration through one shared builder, publishes it into the global
 * AppSettings state, and then selects the network environment. A host fills the builder with
 * chained setters, calls apply, and then opens the entrance screen with startRxdEntrance. apply
 * copies every builder field into fixed slots of AppSettings.AppState, ProfileState and
 * CallbackHolder. It then configures ExchangeRmdNumUtil and Environment_Config by reading that
 * stored state back. Because the builder is a lazy singleton, values set in one setup carry into
 * later setups until they are overwritten.
 */
package com.mivaro.mobile.epa.rxdmainsdk

import android.app.Application
import android.content.Context
import android.content.Intent
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdmainsdk.entrance.RxdEntranceActivity
import org.apache.http.client.CookieStore

/**
 * SDK入口
 * 主要用来接入配置信息并跳转到相关页面
 */
class RxdUtil private constructor() {

    companion object {
        /**
         * Created on first access and then reused; the private constructor keeps outside code from
         * creating other instances.
         */
        val instance: RxdUtil by lazy { RxdUtil() }
        /**
         * Returns the same object as Builder.instance, so values set through either reference are
         * shared.
         */
        val instanceBuilder: Builder by lazy { Builder.instance }

        /**
         * Opens the SDK entrance screen from the caller's context; the intent carries no extras,
         * so only what apply stored globally is available.
         */
        fun startRxdEntrance(context: Context) {
            context.startActivity(Intent(context, RxdEntranceActivity::class.java))
        }
    }

    class Builder private constructor() {
        companion object {
            val instance: Builder by lazy { Builder() }
        }

        /**
         * Every field starts null (testMode starts false) and stays that way until its setter
         * runs; apply copies unset fields as null, replacing whatever AppSettings held before.
         */
        private var application: Application? = null
        private var appKey: String? = null
        private var deviceFingerprintKey: String? = null
        private var appSecret: String? = null
        private var appId: String? = null
        private var merchantId: String? = null
        private var appVersion: String? = null
        private var testMode: Boolean = false
        private var sourceType: SourceConfig.SourceType? = null
        private var cookieStore: CookieStore? = null
        private var sessionId: String? = null
        private var channelType: String? = null
        private var channel: String? = null
        private var channelCode: String? = null
        private var cooCode: String? = null

        private var onGotoH5Listener: AppSettings.StringCallback? = null

        /**
         * Each setter stores its argument and returns this builder so calls can be chained;
         * nothing reaches AppSettings until apply runs.
         */
        fun setApplication(application: Application): Builder {
            this.application = application
            return this
        }

        fun setAppKey(appKey: String): Builder {
            this.appKey = appKey
            return this
        }

        fun setAppSecret(appSecret: String): Builder {
            this.appSecret = appSecret
            return this
        }

        fun setMerchantId(merchantId: String): Builder {
            this.merchantId = merchantId
            return this
        }

        fun setCookieStore(cookieStore: CookieStore): Builder {
            this.cookieStore = cookieStore
            return this
        }

        fun setSessionId(sessionId: String): Builder {
            this.sessionId = sessionId
            return this
        }

        fun setDeviceFingerprintKey(deviceFingerprintKey: String): Builder {
            this.deviceFingerprintKey = deviceFingerprintKey
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setAppVersion(appVersion: String): Builder {
            this.appVersion = appVersion
            return this
        }

        fun setTestMode(testMode: Boolean): Builder {
            this.testMode = testMode
            return this
        }

        fun setSourceType(sourceType: SourceConfig.SourceType): Builder {
            this.sourceType = sourceType
            return this
        }

        fun setChannelType(channelType: String): Builder {
            this.channelType = channelType
            return this
        }

        fun setChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun setChannelCode(channelCode: String): Builder {
            this.channelCode = channelCode
            return this
        }

        fun setCooCode(cooCode: String): Builder {
            this.cooCode = cooCode
            return this
        }

        fun setOnGotoH5Listener(onGotoH5Listener: AppSettings.StringCallback): Builder {
            this.onGotoH5Listener = onGotoH5Listener
            return this
        }

        /**
         * 提供方法作用是应用信息
         */
        fun apply() {
            // Order matters: initEnvironment reads application and debugMode back from
            // AppSettings, so running it before pushConfig would use earlier or default values.
            pushConfig()
            initEnvironment()
        }

        private fun pushConfig() {
            // Builder fields are copied into AppSettings under the slot names shown, for example
            // appKey into appCode and appSecret into deviceId; code that reads these values must
            // use the slot chosen here.
            AppSettings.AppState.application = application
            AppSettings.AppState.appCode = appKey
            AppSettings.AppState.channelCode = deviceFingerprintKey
            AppSettings.AppState.deviceId = appSecret
            AppSettings.AppState.userToken = appId
            AppSettings.AppState.userId = merchantId
            AppSettings.AppState.mobileNo = appVersion
            AppSettings.AppState.debugMode = testMode
            AppSettings.AppState.sourceType = sourceType
            AppSettings.AppState.cookieStore = cookieStore
            AppSettings.AppState.h5Url = sessionId
            // SDK version and name come from RxdConstants rather than from the builder, so the
            // host cannot override them.
            AppSettings.AppState.cityCode = RxdConstants.SdkInfo.sdkVersion
            AppSettings.AppState.shopId = RxdConstants.SdkInfo.sdkName
            AppSettings.ProfileState.accountName = channelType
            AppSettings.ProfileState.accountId = channel
            AppSettings.ProfileState.authToken = channelCode
            AppSettings.ProfileState.avatarUrl = cooCode
            AppSettings.ProfileState.region = RxdConstants.AppChannel.channelCode
            // Stores the H5 callback globally; if the setter was never called, it is null after
            // apply.
            AppSettings.CallbackHolder.callback = onGotoH5Listener
        }

        private fun initEnvironment() {
            // 初始化一些环境变量
            ExchangeRmdNumUtil.setApplication(AppSettings.AppState.application)
            // testMode true selects the PREJB network type; false, the default, selects PRD.
            if (AppSettings.AppState.debugMode) {
                // 测试环境
                Environment_Config.initNetWord(Environment_Config.NetType.PREJB)
            } else {
                // 指定在线版本
                Environment_Config.initNetWord(Environment_Config.NetType.PRD)
            }
        }
    }
}
