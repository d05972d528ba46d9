/*
 * Runs a one-shot flow that fills shared server settings for a chosen product source, can check
 * approval status and show a risk web page, and then sends a request through an open-credit
 * presenter. start stores the activity, source type and listener in this singleton, binds the
 * presenter, copies connection values from MainHomeHolder into ServerConfig, and branches on a
 * plugin switch. With the switch on, the credit-center query decides between requesting at once
 * and opening the web page, whose dismissal then requests. Presenter results come back through
 * presenterCallback, which closes the progress dialog and notifies the listener.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.forcephone

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ActivateCheckType
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ApplyCheckType
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.ProductType
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.ApplyFormKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.QuotaKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.SwitchKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdUrlConstants
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.PluginRegistry
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.ProfileState
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.ServerConfig
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.holder.MainHomeHolder
import com.mivaro.mobile.epa.rxdmainsdk.open.RxdOpenUtil
import com.mivaro.mobile.epa.rxdmainsdk.open.RxdOpenUtil.SourceType
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.CreditOpenContract
import com.mivaro.mobile.epa.rxdmainsdk.open.contract.DataPresenter
import com.mivaro.mobile.epa.rxdmainsdk.settings.ApproveStatusResponse
import com.mivaro.mobile.epa.rxdmainsdk.settings.CreditCenterApi

/**
 * Holds one flow's state at a time: every callback reads currentActivity, sourceType and
 * resultListener when it runs, so calling start again while a request is pending sends those
 * callbacks to the newer activity and listener.
 */
object ForcePhoneGangManager {

    private val settingsLoader = CreditCenterApi()
    /**
     * Assigned only by presenterCallback.setPresenter; being lateinit, reading it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var strategiesPresenter: CreditOpenContract.OpenPresenter
    private lateinit var currentActivity: Activity
    private lateinit var sourceType: RxdOpenUtil.SourceType
    private lateinit var resultListener: ForcePhoneResultListener

    /**
     * Order matters: the presenter is bound before any request, and ServerConfig is filled before
     * checkAuthAndProceed because both submit methods read apiKey, baseUrl, appSecret and
     * proxyPort from it.
     */
    fun start(activity: Activity, sourceType: RxdOpenUtil.SourceType, onGotForcePhoneGangResultListener: ForcePhoneResultListener) {
        this.currentActivity = activity
        this.sourceType = sourceType
        this.resultListener = onGotForcePhoneGangResultListener

        bindPresenter()

        // For source types outside these four nothing is written, so ServerConfig keeps whatever
        // an earlier run left. The !! on topData or bottomData throws NullPointerException if that
        // home data is null.
        when (this.sourceType) {
            SourceType.CONSUME_PRE_CREDIT, SourceType.CONSUME_QUOTA_APPLY -> {
                setupConsumeParams()
                ServerConfig.proxyPort = MainHomeHolder.topData!!.proxyPort
            }
            SourceType.WITHDRAW_PRE_CREDIT, SourceType.WITHDRAW_QUOTA_APPLY -> {
                setupWithdrawParams()
                ServerConfig.proxyPort = MainHomeHolder.bottomData!!.proxyPort
            }
            else -> {
            }
        }

        checkAuthAndProceed(currentActivity)
    }

    private fun bindPresenter() {
        // The new presenter is not kept here; strategiesPresenter is only filled if the presenter
        // hands itself back through setPresenter, which has to happen before the next line reads
        // it.
        DataPresenter(presenterCallback)

        strategiesPresenter.setView(presenterCallback)
    }

    /**
     * Consume types take apiKey and appSecret from the product constants and the URL and client id
     * from the top home data; setupWithdrawParams mirrors this with the other constants and the
     * bottom home data.
     */
    private fun setupConsumeParams() {
        ServerConfig.apiKey = ProductType.productCodeTwo
        ServerConfig.baseUrl = MainHomeHolder.topData!!.url
        ServerConfig.appSecret = ProductType.productOne
        ServerConfig.clientId = MainHomeHolder.topData!!.clientId
    }

    private fun setupWithdrawParams() {
        ServerConfig.apiKey = ProductType.productCodeOne
        ServerConfig.baseUrl = MainHomeHolder.bottomData!!.url
        ServerConfig.appSecret = ProductType.productTwo
        ServerConfig.clientId = MainHomeHolder.bottomData!!.clientId
    }

    private fun checkAuthAndProceed(context: Context) {
        // The switch value must be present and a Boolean: a missing key fails the !! with
        // NullPointerException and any other type fails the cast with ClassCastException. When
        // off, the approval query and web page are skipped and the request goes out directly.
        val isAuthEnabled = PluginRegistry.enabledPlugins[SwitchKeys.instance.phoneGang]!! as Boolean
        if (isAuthEnabled) {
            ProgressViewDialog.getInstance().showProgressDialog(currentActivity)
            // The dialog shown here is dismissed by SettingsInfoCallback on either outcome.
            settingsLoader.queryCreditCenter(SettingsInfoCallback(context))
        } else {
            startLoginFlow()
        }
    }

    /**
     * Passes ForcePhoneH5Callback, so closing the page still leads into startLoginFlow.
     */
    private fun openRiskH5Page(context:Context) {
        H5DisplayLauncher.startWebview(
                context,
                H5DisplayLauncher.androidAction,
                H5DisplayLauncher.preCreditQuotaApplyName,
                ServerConfig.proxyPort,
                RxdUrlConstants.defaultUrl(),
                "", "", "", false,
                ForcePhoneH5Callback()
        )
    }

    private fun startLoginFlow() {
        // Returns without a request if the stored activity is gone. Pre-credit types of both
        // products go to submitConsumeRequest and quota-apply types of both go to
        // submitWithdrawRequest; any other source type sends nothing and leaves the listener
        // uncalled.
        if (ActivityCheckUtil.isActivityDestroyed(currentActivity)) return
        when (sourceType) {
            SourceType.CONSUME_PRE_CREDIT, SourceType.WITHDRAW_PRE_CREDIT -> {
                submitConsumeRequest()
            }
            SourceType.WITHDRAW_QUOTA_APPLY, SourceType.CONSUME_QUOTA_APPLY -> {
                submitWithdrawRequest()
            }
        }
    }

    /**
     * Calls presenter.submit with a profile bundle and a second bundle holding baseUrl and apiKey
     * from ServerConfig. The quotaType key appears in both bundles with different values:
     * appSecret in the first, apiKey in the second.
     */
    private fun submitConsumeRequest() {
        val bundle = Bundle()
        bundle.putString(QuotaKeys.instance.prodId, ActivateCheckType.activateSauthCheck)
        bundle.putString(QuotaKeys.instance.channel, ProfileState.accountId)
        bundle.putString(QuotaKeys.instance.customerType, ServerConfig.proxyHost)
        bundle.putString(QuotaKeys.instance.channelType, ProfileState.accountName)
        bundle.putString(QuotaKeys.instance.channelCode, ProfileState.authToken)
        bundle.putString(QuotaKeys.instance.quotaType, ServerConfig.appSecret)
        bundle.putString(QuotaKeys.instance.appToken, RiskTokenUtil.getInstance().getToken())
        bundle.putString(QuotaKeys.instance.contactNum, ServerConfig.timeout.toString())
        bundle.putString(QuotaKeys.instance.cooCode, ProfileState.avatarUrl)
        val globalBundle = Bundle()
        globalBundle.putString(QuotaKeys.instance.preAmount, ServerConfig.baseUrl)
        globalBundle.putString(QuotaKeys.instance.quotaType, ServerConfig.apiKey)
        strategiesPresenter.submit(bundle, globalBundle)
        // The progress dialog opened after the call is closed by presenterCallback's
        // showError(msg), hideProgress or finishPage.
        ProgressViewDialog.getInstance().showProgressDialog(currentActivity)
    }

    /**
     * Same shape as submitConsumeRequest but calls verify, with every company and living address
     * field and pageNode sent as empty strings.
     */
    private fun submitWithdrawRequest() {
        val bundle = Bundle()
        bundle.putString(ApplyFormKeys.instance.channelType, ProfileState.accountName)
        bundle.putString(ApplyFormKeys.instance.channelCode, ProfileState.authToken)
        bundle.putString(ApplyFormKeys.instance.prodId, ApplyCheckType.applySauthCheck)
        bundle.putString(ApplyFormKeys.instance.channel, ProfileState.accountId)
        bundle.putString(ApplyFormKeys.instance.customerType, ServerConfig.proxyHost)
        bundle.putString(ApplyFormKeys.instance.companyName, "")
        bundle.putString(ApplyFormKeys.instance.companyTel, "")
        bundle.putString(ApplyFormKeys.instance.companyProvince, "")
        bundle.putString(ApplyFormKeys.instance.companyCity, "")
        bundle.putString(ApplyFormKeys.instance.companyArea, "")
        bundle.putString(ApplyFormKeys.instance.companyAddress, "")
        bundle.putString(ApplyFormKeys.instance.liveProvince, "")
        bundle.putString(ApplyFormKeys.instance.liveCity, "")
        bundle.putString(ApplyFormKeys.instance.liveArea, "")
        bundle.putString(ApplyFormKeys.instance.liveAddress, "")
        bundle.putString(ApplyFormKeys.instance.pageNode, "")
        bundle.putString(ApplyFormKeys.instance.appToken, RiskTokenUtil.getInstance().getToken())
        bundle.putString(ApplyFormKeys.instance.contactNum, ServerConfig.timeout.toString())
        bundle.putString(ApplyFormKeys.instance.cooCode, ProfileState.avatarUrl)
        bundle.putString(ApplyFormKeys.instance.quotaType, ServerConfig.appSecret)
        val globalBundle = Bundle()
        globalBundle.putString(ApplyFormKeys.instance.preAmount, ServerConfig.baseUrl)
        globalBundle.putString(ApplyFormKeys.instance.quotaType, ServerConfig.apiKey)
        strategiesPresenter.verify(bundle, globalBundle)
        ProgressViewDialog.getInstance().showProgressDialog(currentActivity)
    }

    /**
     * Declared as a nested class, yet it can call startLoginFlow and openRiskH5Page because they
     * belong to the enclosing object rather than to an instance.
     */
    class SettingsInfoCallback(private val context: Context) : CreditCenterApi.CreditCenterCallback {
        override fun onSuccess(infoModel: ApproveStatusResponse) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // When the second approval asks to start again, go straight to the request flow
            infoModel.secondApproveInfo?.let {
                if (it.startAgainFlag == RxdConstants.categoryCodeTwo) {
                    startLoginFlow()
                    return
                }
            }

            openRiskH5Page(context)
        }

        /**
         * A failed query is not reported to the user; it leads to the same web page as a success
         * without the start-again flag.
         */
        override fun onFailure(failMsg: String) {
            ProgressViewDialog.getInstance().dismissProgressDialog()

            openRiskH5Page(context)
        }
    }

    /**
     * Only hideProgress and finishPage call resultListener.onResult, and each call does so, so a
     * presenter that invokes both notifies the listener twice. showError(msg) closes the dialog
     * but leaves the listener uncalled.
     */
    private var presenterCallback = object : CreditOpenContract.OpenView {
        override fun setPresenter(iPresenter: CreditOpenContract.OpenPresenter) {
            strategiesPresenter = iPresenter
        }

        override fun showError(msg: String) {
            if (!ActivityCheckUtil.isActivityDestroyed(currentActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastHelper.showToast(currentActivity, msg)
            }
        }

        override fun showProgress() {
            // Apart from the destroyed-activity check this does nothing; the dialog is opened by
            // the submit methods instead.
            if (ActivityCheckUtil.isActivityDestroyed(currentActivity)) return

        }

        override fun hideProgress() {
            if (ActivityCheckUtil.isActivityDestroyed(currentActivity)) return
            ProgressViewDialog.getInstance().dismissProgressDialog()
            resultListener.onResult()

        }

        // The no-argument form shows nothing and keeps the dialog open.
        override fun showError() {
            if (ActivityCheckUtil.isActivityDestroyed(currentActivity)) return

        }

        override fun finishPage() {
            if (!ActivityCheckUtil.isActivityDestroyed(currentActivity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                resultListener.onResult()
            }
        }
    }

    class ForcePhoneH5Callback : H5DisplayLauncher.H5DisplayCallback {
        /**
         * Dismissing the page proceeds with the request; onBack only shows a toast, so backing out
         * sends nothing.
         */
        override fun onDismiss() {
            startLoginFlow()
        }

        override fun onBack() {
            if (!ActivityCheckUtil.isActivityDestroyed(currentActivity)) ToastHelper.showToast("")
        }
    }


    /**
     * Called when the presenter ends with hideProgress or finishPage while the stored activity is
     * still alive.
     */
    interface ForcePhoneResultListener {
        fun onResult()
    }
}
