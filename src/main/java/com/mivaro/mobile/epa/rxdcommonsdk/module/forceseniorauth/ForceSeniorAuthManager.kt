/*
 * Runs the forced senior real-name flow as a singleton. start stores the context and listener,
 * wires the QuickAuthResponse presenter to presenterCallback, and then picks a step from the
 * cached PluginRegistry.pluginConfig. That step opens the reviewing screen, launches primary or
 * advanced real-name, reports back through the listener, or asks the presenter to query the
 * server. The server's answer comes back through presenterCallback to the same launch methods. The
 * primary and advanced result callbacks then call startExchangeRmdNum, whose reply replaces
 * pluginConfig, so start must have filled the lateinit fields first.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth

import android.content.Context
import android.content.Intent
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthLauncher
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.authstatus.QuickAuthResponse
import com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.authstatus.SeniorAuthContract
import com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.seniorauthreviewing.RxdSeniorAuthReviewingActivity
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.AppState
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.PluginRegistry
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper

/**
 * 功能：外部监听考证结果和获取考证页面
 */
object ForceSeniorAuthManager {
    /**
     * Set on every start call and reused by the later callbacks; reading it before any start call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context
    private lateinit var resultListener: OnGotForceSeniorAuthResultListener

    /**
     * Notified only when no further screen is opened: when the cached flag matches roleCodeThree,
     * or when the server answer leads to retry.
     */
    interface OnGotForceSeniorAuthResultListener {
        fun onAuthResult()
    }

    /**
     * 由QuickAuthResponse回传的presenter
     */
    private lateinit var presenter: SeniorAuthContract.SeniorAuthPresenter

    /**
     * 处理跳转到各个页面结果的回调
     */
    private val presenterCallback = object : SeniorAuthContract.SeniorAuthView {
        // Called from the QuickAuthResponse constructor, the only place the presenter field gets
        // filled.
        override fun setPresenter(iPresenter: SeniorAuthContract.SeniorAuthPresenter) {
            presenter = iPresenter
        }

        override fun showError(msg: String) {
            ToastHelper.showToast(appContext, msg)
        }

        override fun submitAuth() {
            startPrimaryRealName(appContext)
        }

        override fun skipAuth() {
            startAdvancedAuth(appContext)
        }

        override fun showReview() {
            startAuthReviewing(appContext)
        }

        override fun retry() {
            // Retry does not restart the flow here; it hands control back to the caller's
            // listener.
            resultListener.onAuthResult()
        }

    }

    /**
     * 开始考证
     * 外部接口的入口
     */
    fun start(context: Context, onGotForceSeniorAuthResultListener: OnGotForceSeniorAuthResultListener) {
        appContext = context
        resultListener = onGotForceSeniorAuthResultListener
        // Must run before judgeAuthStatus2, because its fallback branch calls presenter.load() on
        // the lateinit presenter that this step fills.
        attachPresenter()
        judgeAuthStatus2()
    }

    /**
     * 内部提交初级考证的回调实现Presenter
     */
    private fun attachPresenter() {
        //初始化presenter接口的实现
        QuickAuthResponse(presenterCallback)
        //传入初始化presenter实现的view到presenter里
        presenter.setView(presenterCallback)
    }

    /**
     * 考证流程结束后调用该接口，重新兑换随机数
     */
    fun startExchangeRmdNum() {
        // Uses appContext, so it works only after start has run at least once in the process.
        exchangeRmdNumAndAuth()
    }

    /**
     * 兑换随机数
     */
    private fun exchangeRmdNumAndAuth() {
        val exchangeToken = AppState.userToken
        // The two SDKs use different SourceType enums, so the value is carried across by its
        // string form.
        val exchangeSourceType = ExchangeRmdNumUtil.SourceType.fromString(AppState.sourceType.toString())
        val exchangeUserName = AppState.mobileNo
        val exchangeRiskH5Url = AppState.h5Url
        val exchangeContext = appContext
        val exchangeCookieStore = AppState.cookieStore
        // All values are read from AppState at call time, so state changed by the previous auth
        // step is picked up; the reply goes to ExchangeRmdNumCallback.
        ExchangeRmdNumUtil.exchangeRmdNum(exchangeToken, exchangeSourceType, exchangeUserName, exchangeRiskH5Url, exchangeContext, exchangeCookieStore, ExchangeRmdNumCallback)
    }

    /**
     * 开始初级考证提交
     */
    private fun startPrimaryRealName(context: Context) {
        val primaryRealNameToken = AppState.userToken
        val primaryRealNameSourceType = PrimaryRealNameProxy.SourceType.fromString(AppState.sourceType.toString())
        val primaryRealNameUserName = AppState.mobileNo
        // Unlike the exchange and advanced launches, the cookie store here comes from the shared
        // Volley controller rather than AppState.
        val primaryRealNameCookieStore = VolleyRequestController.getInstance().cookieStore
        // Both business type codes are fixed strings passed unchanged to the primary real-name
        // SDK.
        val primaryRealNameBizType = "206"
        val primaryRealNameIvsBizType = "206"
        val primaryRealNameRiskH5Url = AppState.h5Url
        PrimaryRealNameProxy.startRealNameAuth(primaryRealNameToken, primaryRealNameSourceType, primaryRealNameUserName, context, primaryRealNameCookieStore
                , primaryRealNameBizType, primaryRealNameIvsBizType, primaryRealNameRiskH5Url, false, PrimaryRealNameCallback)
    }

    /**
     * 开始高级考证提交
     */
    private fun startAdvancedAuth(context: Context) {
        val advancedAuthToken = AppState.userToken
        // The source type is fixed here instead of being taken from AppState.sourceType as the
        // other two launches do.
        val advancedAuthSourceType = SourceConfig.SourceType.OTHER_ANDROID
        val advancedAuthUserName = AppState.mobileNo
        val advancedAuthCookieStore = AppState.cookieStore
        val advancedAuthType = "4"
        AdvancedAuthLauncher.launch(context, advancedAuthToken, advancedAuthSourceType, advancedAuthUserName!!, advancedAuthType, "", advancedAuthCookieStore, AdvancedAuthCallback)
    }

    /**
     * 开始高级考证审核中页面
     */
    private fun startAuthReviewing(context: Context) {
        context.startActivity(Intent(context, RxdSeniorAuthReviewingActivity::class.java))
    }

    /**
     * 判断用户考证状态
     */
    private fun judgeAuthStatus2() {
        //判断请求初级考证的时候是否已经有高级考证
        LogUtils.e("~~~devtag~~~ >>> judgeAuthStatus() >>> ", PluginRegistry.pluginConfig.isExistsAdvanced().toString())
        // An existing advanced record on the cached config wins over every other check, so no
        // network request is made in that case.
        if (PluginRegistry.pluginConfig.isExistsAdvanced()) {
            //已经有高级考证，进入审核中页面
            startAuthReviewing(appContext)
        } else {
            LogUtils.e("~~~devtag~~~ >>> judgeAuthStatus() >>> ", PluginRegistry.pluginConfig.getAuthFlagSimple())
            //根据authFlagSimple标识符来判断进入到哪个页面
            var authStatusSimple = PluginRegistry.pluginConfig.getAuthFlagSimple()
            // The role codes are compared in order, and the first match decides the screen.
            if (authStatusSimple == RxdConstants.roleCodeOne) {
                //去初级考证
                startPrimaryRealName(appContext)
            } else if (authStatusSimple == RxdConstants.roleCodeTwo) {
                //去高级考证
                startAdvancedAuth(appContext)
            } else if (authStatusSimple == RxdConstants.roleCodeThree) {
                resultListener.onAuthResult()
            } else {
                // Only a flag matching none of the three role codes falls back to the server
                // query; its answer arrives later in presenterCallback.
                presenter.load()
            }

        }
    }
}
