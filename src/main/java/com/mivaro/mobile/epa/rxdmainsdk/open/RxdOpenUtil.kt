/*
 * Runs a credit opening flow for one of four source types. start stores the activity, the source
 * type and the result listener in this object's shared state. It wires two presenters to listener
 * objects declared here, then does nothing more until ForceSeniorAuthManager calls back. From
 * there the source type picks which MainHomeHolder entry fills AppSettings.ServerConfig, and
 * whether the pre-credit path (optional contact read, Oss step, then start) or the quota-apply
 * path (init) runs. Presenter answers come back through strategiesListener, whose admit codes lead
 * to retry, failure, or RxdCsiVerifyUtil followed by CreditAuthLauncher.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.MessageWhats
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ActivateCheckType
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ApplyCheckType
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ProductType
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.ActionContract
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.DataPresenter as OssSucceedProcessPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil
import com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.ForceSeniorAuthManager
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityNavigator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ContactNavigator
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.holder.MainHomeHolder
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.CreditOpenContract.OpenPresenter
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.CreditOpenContract.OpenView
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.DataPresenter as CreditOpenPresenter
import com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.CreditAuthLauncher
import com.mivaro.mobile.epa.rxdmainsdk.open.fillinfoforcible.RxdFillInfoForcibleActivity
import com.mivaro.mobile.epa.rxdmainsdk.open.holder.OpenComponentHolder

object RxdOpenUtil {
    /**
     * Read by every callback below. Because it is lateinit, any access before start has run throws
     * UninitializedPropertyAccessException, and a second start call replaces what pending
     * callbacks from the first call will read.
     */
    private lateinit var activity: Activity
    private lateinit var onGotOpenResultListener: OnGotOpenResultListener
    private lateinit var sourceType: SourceType

    /**
     * The three fields are assigned before anything else because registerPresenters and every
     * asynchronous callback read them through this object rather than through captured parameters.
     */
    fun start(activity: Activity, sourceType: SourceType, onGotOpenResultListener: OnGotOpenResultListener) {
        this.activity = activity
        this.sourceType = sourceType
        this.onGotOpenResultListener = onGotOpenResultListener

        // Must run before any submit method: the presenter fields are lateinit and only get values
        // through setPresenter on the two listeners.
        registerPresenters()

        // The onAuthResult callback is the only continuation here, so the flow moves on only when
        // ForceSeniorAuthManager calls it; it re-checks the stored activity first because the
        // activity may have closed while auth was shown.
        ForceSeniorAuthManager.start(this.activity, object : ForceSeniorAuthManager.OnGotForceSeniorAuthResultListener {
            override fun onAuthResult() {
                if (ActivityCheckUtil.isActivityDestroyed(RxdOpenUtil.activity)) {
                    return
                }

                // CONSUME sources configure from topData and WITHDRAW sources from bottomData;
                // PRE_CREDIT sources then go through checkAuthAndOpen, QUOTA_APPLY sources through
                // submitSingleOrder.
                when (RxdOpenUtil.sourceType) {
                    SourceType.CONSUME_PRE_CREDIT -> {
                        prepareConsumeFlow()
                        checkAuthAndOpen()
                    }
                    SourceType.CONSUME_QUOTA_APPLY -> {
                        prepareConsumeFlow()
                        submitSingleOrder()
                    }
                    SourceType.WITHDRAW_PRE_CREDIT -> {
                        prepareWithdrawFlow()
                        checkAuthAndOpen()
                    }
                    SourceType.WITHDRAW_QUOTA_APPLY -> {
                        prepareWithdrawFlow()
                        submitSingleOrder()
                    }
                }
            }
        })
    }

    private fun registerPresenters() {
        CreditOpenPresenter(strategiesListener)
        strategiesContractIPresenter.setView(strategiesListener)

        OssSucceedProcessPresenter(ossSucceedProcessListener)
        ossSucceedProcessContractIPresenter.setView(ossSucceedProcessListener)
    }

    /**
     * Writes four global ServerConfig fields that the submit methods read later (appSecret as
     * quotaType, baseUrl as the preAmount extra, apiKey as the extras quotaType), so it must run
     * before them; topData!! throws if the holder has no top entry.
     */
    private fun prepareConsumeFlow() {
        AppSettings.ServerConfig.apiKey = ProductType.productCodeTwo
        AppSettings.ServerConfig.baseUrl = MainHomeHolder.topData!!.url
        AppSettings.ServerConfig.appSecret = ProductType.productOne
        AppSettings.ServerConfig.clientId = MainHomeHolder.topData!!.clientId
    }

    /**
     * Same four fields as prepareConsumeFlow but filled from bottomData and the other product
     * constants; throws if bottomData is null.
     */
    private fun prepareWithdrawFlow() {
        AppSettings.ServerConfig.apiKey = ProductType.productCodeOne
        AppSettings.ServerConfig.baseUrl = MainHomeHolder.bottomData!!.url
        AppSettings.ServerConfig.appSecret = ProductType.productTwo
        AppSettings.ServerConfig.clientId = MainHomeHolder.bottomData!!.clientId
    }

    private fun checkAuthAndOpen() {
        // The !! throws if enabledPlugins has no entry for this key. When the switch is on,
        // contacts are read first and the flow continues in resultHandler; otherwise the order is
        // submitted right away.
        if (AppSettings.PluginRegistry.enabledPlugins[RequestKeys.SwitchKeys.instance.contactForceRoot]!!) {
            ContactNavigator.readContacts(activity, resultHandler)
        } else {
            submitPreCreditOrder()
        }
    }

    /**
     * contactNum carries ServerConfig.timeout as text. resultHandler sets timeout to the contact
     * count when the contact branch ran; on the other branch it holds whatever value timeout
     * already had.
     */
    private fun submitPreCreditOrder() {
        val params = Bundle()
        params.putString(RequestKeys.QuotaKeys.instance.customerType, AppSettings.ServerConfig.proxyHost)
        params.putString(RequestKeys.QuotaKeys.instance.contactNum, AppSettings.ServerConfig.timeout.toString())
        params.putString(RequestKeys.QuotaKeys.instance.channelCode, AppSettings.ProfileState.authToken)
        params.putString(RequestKeys.QuotaKeys.instance.channelType, AppSettings.ProfileState.accountName)
        params.putString(RequestKeys.QuotaKeys.instance.prodId, ActivateCheckType.activateBaseCheck)
        params.putString(RequestKeys.QuotaKeys.instance.quotaType, AppSettings.ServerConfig.appSecret)
        params.putString(RequestKeys.QuotaKeys.instance.appToken, RiskTokenUtil.getInstance().token)
        params.putString(RequestKeys.QuotaKeys.instance.cooCode, AppSettings.ProfileState.avatarUrl)

        // The extras repeat the baseUrl and apiKey written by the prepare methods, so a call
        // without a prior prepare sends stale or default values.
        val extras = Bundle()
        extras.putString(RequestKeys.QuotaKeys.instance.preAmount, AppSettings.ServerConfig.baseUrl)
        extras.putString(RequestKeys.QuotaKeys.instance.quotaType, AppSettings.ServerConfig.apiKey)

        // The reply arrives on strategiesListener, and showProgress is the handler that reads
        // coreState for this request.
        strategiesContractIPresenter.start(params, extras)

        // The dialog is dismissed by showError(msg), showProgress or showError() on
        // strategiesListener; hideProgress does not dismiss it.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * Reached only from showProgress after CSI verification succeeds or is cancelled. On auth
     * success only pre-credit sources go on. For example, WITHDRAW_PRE_CREDIT calls
     * submitQuotaOrder, while a quota-apply source does nothing.
     */
    private fun openConsumeCreditAuth() {
        CreditAuthLauncher.start(activity, sourceType, object : CreditAuthLauncher.CreditAuthResultListener {
            override fun onAuthSuccess() {
                if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                    return
                }

                when (sourceType) {
                    SourceType.CONSUME_PRE_CREDIT, SourceType.WITHDRAW_PRE_CREDIT -> {
                        submitQuotaOrder()
                    }
                    else -> {
                    }
                }
            }

            override fun onAuthFailure() {
                if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                    return
                }

                onGotOpenResultListener.onFailure()
            }
        })
    }

    /**
     * Reached from showError() after CSI verification on the quota-apply path. On success only
     * CONSUME_QUOTA_APPLY or WITHDRAW_QUOTA_APPLY open RxdFillInfoForcibleActivity; any other
     * source ignores the success.
     */
    private fun openWithdrawCreditAuth() {
        CreditAuthLauncher.start(activity, sourceType, object : CreditAuthLauncher.CreditAuthResultListener {
            override fun onAuthSuccess() {
                if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                    return
                }

                when (sourceType) {
                    SourceType.CONSUME_QUOTA_APPLY, SourceType.WITHDRAW_QUOTA_APPLY -> {
                        activity.startActivity(Intent(activity, RxdFillInfoForcibleActivity::class.java))
                    }
                    else -> {
                    }
                }
            }

            override fun onAuthFailure() {
                if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                    return
                }

                onGotOpenResultListener.onFailure()
            }
        })
    }

    /**
     * Sends nearly the same fields as submitPreCreditOrder, plus channel from accountId and a
     * different prodId, but through submit instead of start.
     */
    private fun submitQuotaOrder() {
        val params = Bundle()
        params.putString(RequestKeys.QuotaKeys.instance.prodId, ActivateCheckType.activateOuterDataCheck)
        params.putString(RequestKeys.QuotaKeys.instance.channel, AppSettings.ProfileState.accountId)
        params.putString(RequestKeys.QuotaKeys.instance.customerType, AppSettings.ServerConfig.proxyHost)
        params.putString(RequestKeys.QuotaKeys.instance.channelType, AppSettings.ProfileState.accountName)
        params.putString(RequestKeys.QuotaKeys.instance.channelCode, AppSettings.ProfileState.authToken)
        params.putString(RequestKeys.QuotaKeys.instance.quotaType, AppSettings.ServerConfig.appSecret)
        params.putString(RequestKeys.QuotaKeys.instance.appToken, RiskTokenUtil.getInstance().token)
        params.putString(RequestKeys.QuotaKeys.instance.contactNum, AppSettings.ServerConfig.timeout.toString())
        params.putString(RequestKeys.QuotaKeys.instance.cooCode, AppSettings.ProfileState.avatarUrl)

        val extras = Bundle()
        extras.putString(RequestKeys.QuotaKeys.instance.preAmount, AppSettings.ServerConfig.baseUrl)
        extras.putString(RequestKeys.QuotaKeys.instance.quotaType, AppSettings.ServerConfig.apiKey)

        strategiesContractIPresenter.submit(params, extras)

        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * Quota-apply request built with ApplyFormKeys: the contact, referral, family and emergency
     * fields are sent as empty strings, and no extras bundle is passed. The result comes back
     * through showError() on strategiesListener.
     */
    private fun submitSingleOrder() {
        val params = Bundle()

        params.putString(RequestKeys.ApplyFormKeys.instance.channelType, AppSettings.ProfileState.accountName)
        params.putString(RequestKeys.ApplyFormKeys.instance.channelCode, AppSettings.ProfileState.authToken)
        params.putString(RequestKeys.ApplyFormKeys.instance.prodId, ApplyCheckType.applyBaseCheck)
        params.putString(RequestKeys.ApplyFormKeys.instance.channel, AppSettings.ProfileState.accountId)
        params.putString(RequestKeys.ApplyFormKeys.instance.customerType, AppSettings.ServerConfig.proxyHost)
        params.putString(RequestKeys.ApplyFormKeys.instance.contactNum, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.referralCode, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.immediateFamilyName, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.immediateFamilyPhone, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.nonRelativeEmergencyContact, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.nonRelativeEmergencyContactPhone, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.qqNumber, "")
        params.putString(RequestKeys.ApplyFormKeys.instance.quotaType, AppSettings.ServerConfig.appSecret)
        params.putString(RequestKeys.ApplyFormKeys.instance.appToken, RiskTokenUtil.getInstance().token)
        params.putString(RequestKeys.ApplyFormKeys.instance.cooCode, AppSettings.ProfileState.avatarUrl)

        strategiesContractIPresenter.init(params)

        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * Assigned only inside strategiesListener.setPresenter, during registerPresenters.
     */
    private lateinit var strategiesContractIPresenter: OpenPresenter
    /**
     * View side of the open presenter. Every handler first returns if the stored activity is
     * destroyed, so results that arrive after the page closes are dropped.
     */
    private val strategiesListener = object : OpenView {
        override fun setPresenter(iPresenter: OpenPresenter) {
            strategiesContractIPresenter = iPresenter
        }

        // The message variant only dismisses the progress dialog and shows a toast; the result
        // listener is not called, so the caller hears nothing.
        override fun showError(msg: String) {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastHelper.showToast(activity, msg)
        }

        // Handles the pre-credit result. Admit values productCodeNegative and productCodeOne2, and
        // any value not matched, report onRetry; only productCodeThree continues into
        // verification. coreState!! throws if the holder is empty.
        override fun showProgress() {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()

            when (OpenComponentHolder.coreState!!.getIsAdmit()) {
                ProductType.productCodeNegative, ProductType.productCodeOne2 -> {
                    onGotOpenResultListener.onRetry()
                }
                ProductType.productCodeThree -> {
                    // 进行鉴权流程
                    var sourceTypeForCsi = RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT
                    // Only the two pre-credit source types change the CSI type; any other source
                    // keeps the CONSUME_PRE_CREDIT default set above.
                    when (sourceType) {
                        SourceType.CONSUME_PRE_CREDIT -> sourceTypeForCsi = RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT
                        SourceType.WITHDRAW_PRE_CREDIT -> sourceTypeForCsi = RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT
                        else -> {
                        }
                    }
                    // Success and cancel both continue to openConsumeCreditAuth, step back reports
                    // onRetry and failure reports onFailure.
                    RxdCsiVerifyUtil.start(activity, sourceTypeForCsi, object : RxdCsiVerifyUtil.VerifyResultListener {
                        override fun onSuccess() {
                            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                return
                            }

                            openConsumeCreditAuth()
                        }

                        override fun onStepBack() {
                            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                return
                            }

                            onGotOpenResultListener.onRetry()
                        }

                        override fun onCancel() {
                            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                return
                            }

                            openConsumeCreditAuth()
                        }

                        override fun onFailure() {
                            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                return
                            }

                            onGotOpenResultListener.onFailure()
                        }
                    })
                }
                else -> {
                    // 其他情况
                    onGotOpenResultListener.onRetry()
                }
            }
        }

        // Opens a wait page for dialogState's wait time in seconds or whatever unit startWaitPage
        // uses; the ?. followed by !! throws if dialogState or its wait time is null. onLoaded
        // calls onSuccess and then onRetry, in that order, and has no destroyed-activity check.
        override fun hideProgress() {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }

            LogUtils.e("~~~devtag~~~ >>> .() >>> 加载开始")
            ActivityNavigator.startWaitPage(activity, OpenComponentHolder.dialogState?.getWaitTime()!!.toLong(), false, object : ContactNavigator.ContactCallback {
                override fun onLoaded() {
                    onGotOpenResultListener.onSuccess()
                    onGotOpenResultListener.onRetry()
                    LogUtils.e("~~~devtag~~~ >>> .() >>> 加载结束")
                }
            })
        }

        // Handles the quota-apply result from helperState. A success code goes on to the admit
        // value, and every listed error code, or any other code, reports onRetry.
        override fun showError() {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()

            when (OpenComponentHolder.helperState!!.getResponseCode()) {
                ReturnCodes.successCode -> {
                    // productCodeZero, productCodeOne2 and productCodeTwo2 report onRetry, and
                    // productCodeThree starts CSI verification. This when has no else, so any
                    // other admit value dismisses the dialog without calling the result listener.
                    when (OpenComponentHolder.helperState!!.getIsAdmit()) {
                        ProductType.productCodeZero, ProductType.productCodeOne2, ProductType.productCodeTwo2 -> {
                            onGotOpenResultListener.onRetry()
                        }
                        ProductType.productCodeThree -> {
                            // 进行鉴权流程
                            var sourceTypeForCsi = RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY
                            // Only the two quota-apply source types change the CSI type; others
                            // keep the CONSUME_QUOTA_APPLY default.
                            when (sourceType) {
                                SourceType.CONSUME_QUOTA_APPLY -> sourceTypeForCsi = RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY
                                SourceType.WITHDRAW_QUOTA_APPLY -> sourceTypeForCsi = RxdCsiVerifyUtil.SourceType.WITHDRAW_QUOTA_APPLY
                                else -> {
                                }
                            }
                            // Mirrors the pre-credit branch, but success and cancel lead to
                            // openWithdrawCreditAuth instead.
                            RxdCsiVerifyUtil.start(activity, sourceTypeForCsi, object : RxdCsiVerifyUtil.VerifyResultListener {
                                override fun onSuccess() {
                                    if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                        return
                                    }

                                    openWithdrawCreditAuth()
                                }

                                override fun onStepBack() {
                                    if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                        return
                                    }

                                    onGotOpenResultListener.onRetry()
                                }

                                override fun onCancel() {
                                    if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                        return
                                    }

                                    openWithdrawCreditAuth()
                                }

                                override fun onFailure() {
                                    if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                                        return
                                    }

                                    onGotOpenResultListener.onFailure()
                                }
                            })
                        }
                    }
                }
                com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ErrorCodes.errorCodeOne -> {
                    onGotOpenResultListener.onRetry()
                }
                com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ErrorCodes.errorCodeTwo -> {
                    onGotOpenResultListener.onRetry()
                }
                else -> {
                    // 其他情况
                    onGotOpenResultListener.onRetry()
                }
            }
        }

        // Apart from the destroyed check, this method has no effect.
        override fun finishPage() {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }
        }
    }

    /**
     * Assigned through setPresenter during registerPresenters and passed to
     * ActivityNavigator.startOssProcess by resultHandler.
     */
    private lateinit var ossSucceedProcessContractIPresenter: ActionContract.ActionPresenter
    /**
     * View for the Oss step on the contact branch. showContent rejoins the shared path by calling
     * submitPreCreditOrder. showError only toasts, and no progress dialog has been shown on this
     * path yet.
     */
    private val ossSucceedProcessListener = object : ActionContract.ActionView {
        override fun setPresenter(iPresenter: ActionContract.ActionPresenter) {
            ossSucceedProcessContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }

            ToastHelper.showToast(activity, msg)
        }

        override fun showContent() {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }

            submitPreCreditOrder()
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first initializes
     * this object, and it throws if that thread has no Looper.
     */
    private val resultHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }

            // Messages other than the contacts-count result are ignored, so the flow waits for
            // that message.
            if (msg.what != MessageWhats.contactsCountResult) {
                return
            }

            // The count is stored in ServerConfig.timeout, which submitPreCreditOrder later sends
            // as contactNum. For example, 12 contacts give timeout 12, the Oss step starts, and
            // contactNum is later "12". A count of 0 shows the no-contacts tip, and the flow stops
            // without calling the result listener.
            AppSettings.ServerConfig.timeout = msg.data.getInt(RequestKeys.instance.contactsCount)
            if (AppSettings.ServerConfig.timeout != 0) {
                ActivityNavigator.startOssProcess(activity, ossSucceedProcessContractIPresenter)
            } else {
                ActivityNavigator.showNoContactsTip(activity)
            }
        }
    }

    /**
     * Result callbacks for the caller of start. onRetry is used for most non-success outcomes, and
     * the wait-page path calls onSuccess followed by onRetry.
     */
    interface OnGotOpenResultListener {
        fun onSuccess()

        fun onFailure()

        fun onRetry()
    }

    /**
     * Chooses the config source (consume or withdraw) and the path (pre-credit or quota apply);
     * each string value equals its constant's name.
     */
    enum class SourceType(val sourceType: String) {
        CONSUME_PRE_CREDIT("CONSUME_PRE_CREDIT"),

        CONSUME_QUOTA_APPLY("CONSUME_QUOTA_APPLY"),

        WITHDRAW_PRE_CREDIT("WITHDRAW_PRE_CREDIT"),

        WITHDRAW_QUOTA_APPLY("WITHDRAW_QUOTA_APPLY")
    }
}
