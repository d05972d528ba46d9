/*
 * Holds process-wide mutable session state in nested singleton objects: client identity and
 * environment, profile fields, access and refresh tokens, a single string callback slot, server
 * connection settings, and plugin maps. Every field is a var that starts as null, false or an
 * empty instance, so readers must handle unset values until some caller assigns them. All nested
 * holders except the StringCallback interface are internal, so only code in the same module can
 * read or write them.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.session

import android.app.Application
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.rxdcommonsdk.model.SwitchModel
import com.mivaro.mobile.epa.rxdcommonsdk.model.UserInfoModel
import org.apache.http.client.CookieStore

/**
 * RxdCommon的Session
 *
 */
object AppSettings {

    /**
     * 客户端信息
     */
    internal object AppState {
        var application: Application? = null
        var appCode: String? = null
        var channelCode: String? = null
        var deviceId: String? = null
        var userToken: String? = null
        var userId: String? = null
        var mobileNo: String? = null
        var cityCode: String? = null
        var shopId: String? = null
        var sourceType: SourceConfig.SourceType? = null
        var cookieStore: CookieStore? = null
        var h5Url: String? = null
        var debugMode: Boolean = false

    }

    /**
     * 金融用户信息
     */
    internal object ProfileState {
        var authToken: String? = null
        var accountId: String? = null
        var accountName: String? = null
        var region: String? = null
        var avatarUrl: String? = null
    }

    /**
     * 令牌数据
     */
    internal object TokenState {
        var accessToken: String? = null
        var refreshToken: String? = null
    }

    // 回调监听方法
    interface StringCallback {
        fun onResult(result: String)
    }

    // 回调请求变量集合
    internal object CallbackHolder {
        /**
         * Holds at most one listener, and assigning a new one replaces the previous one.
         */
        var callback: StringCallback? = null
    }

    /**
     * 服务器配置
     */
    internal object ServerConfig {
        var baseUrl: String? = null
        var apiKey: String? = null
        var appSecret: String? = null
        var proxyHost: String? = null
        /**
         * The port is kept as a String, so any caller that needs a number must parse it and handle
         * null.
         */
        var proxyPort: String? = null
        var timeout: Int? = null
        var clientId: String? = null

    }

    /**
     * 插件注册
     */
    internal object PluginRegistry {
        var pluginConfig: UserInfoModel = UserInfoModel()
        /**
         * Typed as read-only Map, so contents are changed by assigning a whole new map rather than
         * by mutating this one.
         */
        var handlers: Map<String, SwitchModel> = HashMap()
        var enabledPlugins: Map<String, Boolean> = HashMap()

    }
}
