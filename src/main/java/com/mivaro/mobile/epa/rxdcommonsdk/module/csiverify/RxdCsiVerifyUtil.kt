/*
 * Runs a verification step for one of several business flows and reports the outcome to a listener
 * the caller supplies. start stores the activity, source type and listener in this singleton's
 * fields, wires a VerifyPresenter to the anonymous verifyView, and then sends a request chosen by
 * SourceType through the presenter. When the presenter calls showContent, the code reads a
 * verification mode from CsiVerifyStore. It then either reports cancel or step-back at once, or
 * asks the user to confirm and launches SMS or face verification, whose listeners forward the
 * result. All state lives in the object, so each start call replaces what every later callback
 * sees.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.EventKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants.FtisCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.codes.ResultCodes
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter.VerifyContract
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter.VerifyPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify.FaceVerifyHelper
import com.mivaro.mobile.epa.rxdcommonsdk.module.smsverify.SmsVerifyManager
import com.mivaro.mobile.epa.rxdcommonsdk.session.CsiVerifyStore
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.AppState
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.ProfileState
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.ServerConfig
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.TokenState
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import java.io.UnsupportedEncodingException

object RxdCsiVerifyUtil {
    /**
     * These values outlive a single start call because the object is a singleton; showContent
     * overwrites them only for the source types it handles.
     */
    private var verifieId: String? = null
    private var verification: String? = null
    /**
     * Set by dispatchBySource and later passed as the verifyData argument of
     * SmsVerifyManager.start.
     */
    private var ftisCode: String? = null
    /**
     * These are assigned on every start, and all the callbacks below read them, so any callback
     * that fires before the first start throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var sourceType: SourceType
    private lateinit var onGotCsiVerifyResultListener: VerifyResultListener
    private lateinit var queryCsiModeContractIPresenter: VerifyContract.VerifyPresenter

    /**
     * Receives the presenter's results, and each display method first checks the stored activity
     * so nothing is shown on a destroyed screen.
     */
    private val verifyView =
        object : VerifyContract.VerifyView {
            override fun setPresenter(iPresenter: VerifyContract.VerifyPresenter) {
                queryCsiModeContractIPresenter = iPresenter
            }

            override fun showError(msg: String) {
                // When the activity is gone, the progress dialog is left as it is and no toast
                // appears; in neither case is the result listener told about the error.
                if (!ActivityCheckUtil.isActivityDestroyed(activity)) {
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                    ToastHelper.showToast(activity, msg)
                }
            }

            override fun showContent() {
                if (ActivityCheckUtil.isActivityDestroyed(activity)) return
                ProgressViewDialog.getInstance().dismissProgressDialog()
                // Pre-credit and quota sources read the presenter entry of CsiVerifyStore, and
                // platform activation reads the source entry; the !! makes a null entry throw
                // NullPointerException here. CREDIT_CENTER leaves both fields unchanged.
                when (sourceType) {
                    SourceType.CONSUME_PRE_CREDIT,
                    SourceType.CONSUME_QUOTA_APPLY,
                    SourceType.WITHDRAW_PRE_CREDIT,
                    SourceType.WITHDRAW_QUOTA_APPLY -> {
                        verifieId = CsiVerifyStore.csiPresenter?.verifieId
                        verification = CsiVerifyStore.csiPresenter!!.verification
                    }
                    SourceType.PLATFORM_ACTIVATE -> {
                        verifieId = CsiVerifyStore.csiSource?.verifieId
                        verification = CsiVerifyStore.csiSource!!.verification
                    }
                    else -> {
                    }
                }

                // A verification value that matches none of these four codes ends the flow without
                // calling the listener.
                when (verification) {
                    ResultCodes.csiModeCancel -> {
                        onGotCsiVerifyResultListener.onCancel()
                    }

                    ResultCodes.csiModeStepBack -> {
                        onGotCsiVerifyResultListener.onStepBack()
                    }

                    ResultCodes.csiModeSms -> {
                        // The cancel button reports failure, and the confirm button starts SMS
                        // verification with ftisCode as verifyData and verifieId as verifyExtra.
                        RxdCommonDialog.showWithResIds(
                            activity.fragmentManager,
                            R.string.rxd_blank_string,
                            R.string.rxd_platform_loan_active_notice,
                            R.string.rxd_blank_string,
                            R.string.rxd_cancel,
                            R.string.rxd_confirm,
                            View.OnClickListener {
                                onGotCsiVerifyResultListener.onFailure()
                            },
                            View.OnClickListener {
                                startSmsVerify(
                                    activity,
                                    ftisCode,
                                    verifieId,
                                )
                            },
                            false,
                            true,
                        )
                    }

                    ResultCodes.csiModeFace -> {
                        // This shows the same confirm dialog as the SMS branch, but confirm starts
                        // face verification and passes only verifieId.
                        RxdCommonDialog.showWithResIds(
                            activity.fragmentManager,
                            R.string.rxd_blank_string,
                            R.string.rxd_platform_loan_active_notice,
                            R.string.rxd_blank_string,
                            R.string.rxd_cancel,
                            R.string.rxd_confirm,
                            View.OnClickListener {
                                onGotCsiVerifyResultListener.onFailure()
                            },
                            View.OnClickListener {
                                startFaceVerify(
                                    activity,
                                    verifieId,
                                )
                            },
                            false,
                            true,
                        )
                    }
                }
            }
        }

    /**
     * These are the caller's outcome callbacks. onSuccess comes only from the SMS or face
     * listeners; onCancel and onStepBack come from showContent, and onFailure comes from a
     * dialog's cancel button or a failed SMS check.
     */
    interface VerifyResultListener {
        @Throws(UnsupportedEncodingException::class)
        fun onSuccess()

        fun onFailure()

        fun onCancel()

        fun onStepBack()
    }

    /**
     * Each constant's sourceType string equals its own name, and the enum value itself is handed
     * on to the SMS and face helpers.
     */
    enum class SourceType(val sourceType: String) {
        CONSUME_PRE_CREDIT("CONSUME_PRE_CREDIT"),
        CONSUME_QUOTA_APPLY("CONSUME_QUOTA_APPLY"),
        WITHDRAW_PRE_CREDIT("WITHDRAW_PRE_CREDIT"),
        WITHDRAW_QUOTA_APPLY("WITHDRAW_QUOTA_APPLY"),
        CREDIT_CENTER("CREDIT_CENTER"),
        PLATFORM_ACTIVATE("PLATFORM_ACTIVATE")
    }

    /**
     * The order matters here: the fields must be set before initPresenter and dispatchBySource,
     * because the view callbacks and the request builders read them.
     */
    fun start(
        activity: Activity,
        sourceType: SourceType,
        onGotCsiVerifyResultListener: VerifyResultListener,
    ) {
        this.activity = activity
        this.sourceType = sourceType
        this.onGotCsiVerifyResultListener = onGotCsiVerifyResultListener
        initPresenter()
        dispatchBySource()
    }

    // The presenter hands itself back through setPresenter of the view.
    private fun initPresenter() {
        VerifyPresenter(verifyView)
        // setPresenter has already assigned queryCsiModeContractIPresenter during the constructor
        // call above, and reading it before then would throw; this line then attaches the view to
        // that presenter.
        queryCsiModeContractIPresenter.setView(verifyView)
    }

    private fun dispatchBySource() {
        // Every handled source sets the same ftisCode and differs only in event code or request
        // type. CREDIT_CENTER sends nothing, so the listener is never called for it.
        when (sourceType) {
            SourceType.CONSUME_PRE_CREDIT,
            SourceType.WITHDRAW_PRE_CREDIT,
            -> {
                ftisCode = FtisCodes.ftisCodeOne
                requestVerify(ResultCodes.preCreditEventCode)
            }
            SourceType.CONSUME_QUOTA_APPLY,
            SourceType.WITHDRAW_QUOTA_APPLY,
            -> {
                ftisCode = FtisCodes.ftisCodeOne
                requestVerify(ResultCodes.quotaApplyEventCode)
            }
            SourceType.PLATFORM_ACTIVATE -> {
                ftisCode = FtisCodes.ftisCodeOne
                requestQuota()
            }
            else -> {
            }
        }
    }

    private fun startSmsVerify(
        context: Context,
        verifyData: String?,
        verifyExtra: String?,
    ) {
        SmsVerifyManager.start(
            context,
            sourceType,
            verifyData,
            verifyExtra,
            SmsVerifyListener(),
        )
    }

    private fun startFaceVerify(
        context: Context,
        verifieId: String?,
    ) {
        FaceVerifyHelper.start(
            context,
            sourceType,
            verifieId,
            FaceVerifyListener(),
        )
    }

    /**
     * Forwards face verification success to the caller's listener unless the activity has been
     * destroyed in the meantime.
     */
    private class FaceVerifyListener : FaceVerifyHelper.FaceVerifyResultListener {
        @Throws(UnsupportedEncodingException::class)
        override fun onSuccess() {
            if (!ActivityCheckUtil.isActivityDestroyed(activity)) {
                onGotCsiVerifyResultListener.onSuccess()
            }
        }
    }

    /**
     * Passes SMS outcomes on to the caller's listener, and drops them if the activity has been
     * destroyed meanwhile.
     */
    private class SmsVerifyListener : SmsVerifyManager.OnGotSmsVerifyResultListener {
        @Throws(UnsupportedEncodingException::class)
        override fun onVerifySuccess() {
            if (!ActivityCheckUtil.isActivityDestroyed(activity)) {
                onGotCsiVerifyResultListener.onSuccess()
            }
        }

        override fun onVerifyFailure() {
            if (!ActivityCheckUtil.isActivityDestroyed(activity)) {
                onGotCsiVerifyResultListener.onFailure()
            }
        }
    }

    /**
     * eventCode is the only argument. Every other value is read from the session settings or from
     * RiskTokenUtil at the moment of the call, so changes made after this point do not affect the
     * request.
     */
    private fun requestVerify(eventCode: String) {
        val bundle =
            Bundle().apply {
                putString(EventKeys.instance.channelType, ProfileState.accountName)
                putString(EventKeys.instance.channelCode, ProfileState.authToken)
                putString(EventKeys.instance.eventCode, eventCode)
                putString(EventKeys.instance.terminal, ProfileState.region)
                putString(EventKeys.instance.creditLine, ServerConfig.baseUrl)
                putString(EventKeys.instance.appToken, RiskTokenUtil.getInstance().token)
                putString(EventKeys.instance.appId, AppState.userToken)
                putString(EventKeys.instance.cooCode, ProfileState.avatarUrl)
                putString(EventKeys.instance.customerType, ServerConfig.proxyHost)
                putString(EventKeys.instance.quotaType, ServerConfig.appSecret)
            }
        // The progress dialog is shown after the request starts; the view's showError and showContent hide it.
        queryCsiModeContractIPresenter.start(bundle)
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * Platform activation builds a smaller bundle and sends it with the presenter's resume instead
     * of start; showContent has a PLATFORM_ACTIVATE branch that handles the reply.
     */
    private fun requestQuota() {
        val bundle =
            Bundle().apply {
                putString(EventKeys.instance.custSource, ServerConfig.proxyHost)
                putString(EventKeys.instance.quotaPartnerNo, TokenState.accessToken)
                putString(EventKeys.instance.quotaType, TokenState.refreshToken)
                putString(EventKeys.instance.terminal, ProfileState.region)
                putString(EventKeys.instance.appToken, RiskTokenUtil.getInstance().token)
            }
        queryCsiModeContractIPresenter.resume(bundle)
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }
}
