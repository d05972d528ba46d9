/*
 * Runs the credit authorization flow as a singleton. start stores the caller's activity, source
 * type and result listener, binds a new presenter to one shared view callback, and opens the H5
 * page. When that page finishes loading, CreditAuthPageListener calls startAuth, which sends the
 * collected settings through the presenter and shows a progress dialog. The presenter answers
 * through the view callback: an error is toasted, and success goes to the listener.
 * CreditAuthPageListener reads the activity and listener fields, so start must run before any page
 * callback arrives.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.session.CsiVerifyStore
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.open.RxdOpenUtil
import com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton.RxdH5WithButtonActivity

object CreditAuthLauncher {
    /**
     * CreditAuthPageListener and the view callback both check this before acting. It is lateinit,
     * so reading it before start throws.
     */
    lateinit var activity: Activity
    private lateinit var sourceType: RxdOpenUtil.SourceType
    lateinit var onGotCreditAuthResultListener: CreditAuthResultListener
    /**
     * One instance serves every start call, so each new presenter is bound to this same view.
     */
    private val presenterCallback = object : CreditAuthContract.CreditAuthView {
        override fun setPresenter(iPresenter: CreditAuthContract.CreditAuthPresenter) {
            creditAuthContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            ToastHelper.showToast(msg)
        }

        // The presenter calls this only for a success response code, so it ends the flow with
        // onAuthSuccess.
        override fun cancel() {
            if (ActivityCheckUtil.isActivityDestroyed(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            onGotCreditAuthResultListener.onAuthSuccess()
        }
    }
    /**
     * Assigned from inside the presenter's constructor through setPresenter, not here, and
     * replaced on each start.
     */
    private lateinit var creditAuthContractIPresenter: CreditAuthContract.CreditAuthPresenter

    fun start(activity: Activity, sourceType: RxdOpenUtil.SourceType, onGotCreditAuthResultListener: CreditAuthResultListener) {
        this.activity = activity
        this.sourceType = sourceType
        this.onGotCreditAuthResultListener = onGotCreditAuthResultListener
        bindPresenter()
        openAuthPage(this.activity)
    }

    private fun bindPresenter() {
        // 构造时通过回调的 setPresenter 拿到 presenter
        CreditAuthPresenter(presenterCallback)
        // This relies on the assignment made while constructing the presenter above; without it
        // this lateinit read throws. setView then passes the same callback the constructor already
        // received.
        creditAuthContractIPresenter.setView(presenterCallback)
    }

    private fun openAuthPage(activity: Activity) {
        // Set before the activity starts so that the page's load callbacks reach
        // CreditAuthPageListener. A later start replaces it.
        RxdH5WithButtonActivity.onPageFinishedListener = CreditAuthPageListener()
        val intent = Intent(activity, RxdH5WithButtonActivity::class.java)
        val bundle = Bundle()
        bundle.putString(RequestKeys.ResourceKeys.instance.url, RxdUrls.instance.personalCreditAuthReport)
        bundle.putString(RequestKeys.ResourceKeys.instance.sourceType, sourceType.toString())
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    fun startAuth() {
        requestAuth()
    }

    private fun requestAuth() {
        val params = Bundle()

        params.putString(RequestKeys.ProductKeys.instance.prodId, RxdConstants.PbocQueryType.pbocDataQuery)   //产品代码 放在参数列表
        params.putString(RequestKeys.ProductKeys.instance.applyType, AppSettings.ServerConfig.clientId)
        params.putString(RequestKeys.ProductKeys.instance.customerType, AppSettings.ServerConfig.proxyHost)
        params.putString(RequestKeys.ProductKeys.instance.channelType, AppSettings.ProfileState.accountName)
        params.putString(RequestKeys.ProductKeys.instance.channelCode, AppSettings.ProfileState.authToken)
        params.putString(RequestKeys.ProductKeys.instance.channel, AppSettings.ProfileState.accountId)
        // csiPresenter must already be set, or !! throws here before any request is queued.
        params.putString(RequestKeys.ProductKeys.instance.verifieId, CsiVerifyStore.csiPresenter!!.verifieId)
        params.putString(RequestKeys.ProductKeys.instance.cooCode, AppSettings.ProfileState.avatarUrl)
        params.putString(RequestKeys.ProductKeys.instance.quotaType, AppSettings.ServerConfig.appSecret)

        // The presenter queues the request and returns, so the dialog below goes up while the
        // request is pending.
        creditAuthContractIPresenter.showResult(params)

        // The view's showError and cancel, one of which ends every answer, dismiss this dialog.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    interface CreditAuthResultListener {
        fun onAuthSuccess()
        fun onAuthFailure()
    }
}
