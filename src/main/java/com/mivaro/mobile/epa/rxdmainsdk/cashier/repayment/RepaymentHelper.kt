/*
 * Sends a repayment request to the loan gateway and, when the reply carries the success code,
 * passes its order info to the SNPay cashier. repayLoan and repayLoanAnyTime share one flow: they
 * encrypt the JSON, send it as a data query value, parse the reply with RepayResponse and branch
 * on responseCode. Every outcome path dismisses the shared ProgressViewDialog before showing
 * anything. On payment success, the cashier callback opens RxdRepaymentSuccessActivity and passes
 * the amount and source through unchanged.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.paysdk.pay.CashierInterface
import com.mivaro.mobile.paysdk.pay.SNPay
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 还款共用逻辑
 */
class RepaymentHelper(private val activity: Activity) {

    fun repayLoan(jsonObject: JSONObject, repayAmount: String, source: String) {
        val url = StringBuilder()
        // The encrypted JSON is URL-encoded so that whatever characters the cipher text holds
        // travel as one data query value.
        url.append(RxdUrls.instance.ftis2TradeUrl).append("loanGateway/repayLoan.do?")
                .append("data=").append(URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8"))

        // A null response and any unmatched code end in showErrorMessage, which falls back to a
        // generic busy message when the text is null or empty.
        val networkGetRequest = SimpleRequest(url.toString(), Response.Listener<NetworkBean> { response ->
            if (response == null) {
                showErrorMessage(null)
                return@Listener
            }
            val jsonObject = response.result
            val repayResponse = RepayResponse(jsonObject)
            if (ReturnCodes.successCode == repayResponse.responseCode) {
                startPay(repayResponse.orderInfo!!, repayAmount, source)
            } else if ("E01027" == repayResponse.responseCode) {
                showNotDueDialog()
            } else {
                showErrorMessage(repayResponse.responseMsg)
            }
        }, Response.ErrorListener { error -> showErrorMessage(error.message) }
        )
        VolleyRequestController.getInstance().addToRequestQueue(networkGetRequest)
    }

    /**
     * URLEncoder.encode with a charset name declares the checked UnsupportedEncodingException, and
     * this annotation exposes it to Java callers; repayLoan does not declare it.
     */
    @Throws(UnsupportedEncodingException::class)
    fun repayLoanAnyTime(jsonObject: JSONObject, repayAmount: String, source: String) {
        val url = StringBuilder()
        url.append(RxdUrls.instance.ftis2TradeUrl).append("loanGateway/repayLoanAnyTime.do?")
                .append("data=").append(URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8"))

        val networkGetRequest = SimpleRequest(url.toString(), Response.Listener<NetworkBean> { response ->
            if (response == null) {
                showErrorMessage(null)
                return@Listener
            }
            val jsonObject = response.result
            val repayResponse = RepayResponse(jsonObject)
            if (ReturnCodes.successCode == repayResponse.responseCode) {
                startPay(repayResponse.orderInfo!!, repayAmount, source)
            } else {
                showErrorMessage(repayResponse.responseMsg)
            }
        }, Response.ErrorListener { error -> showErrorMessage(error.message) }
        )
        VolleyRequestController.getInstance().addToRequestQueue(networkGetRequest)
    }

    /**
     * The progress dialog is dismissed even when the activity is destroyed, but the toast is
     * skipped in that case; a null or empty message shows rxd_network_busy instead.
     */
    fun showErrorMessage(message: String?) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (!ActivityLifeCycleUtil.isActivityDestory(this.activity)) {
            if (TextUtils.isEmpty(message)) {
                ToastUtil.showMessage(R.string.rxd_network_busy)
            } else {
                ToastUtil.showMessage(message)
            }
        }
    }

    /**
     * repaymentAmount and source play no part in the payment itself; the callback only captures
     * them and forwards them to the success screen.
     */
    fun startPay(orderInfo: String, repaymentAmount: String, source: String) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        val cashierVo = SNPay.getInstance()

        // The callback is set on the SNPay singleton before pay() runs, so it is already in place
        // when the cashier reports back.
        cashierVo.setCashierInterface(object : CashierInterface {
            override fun onCashierUpdate(sdkResult: SDKResult?, resultInfo: Map<String, Any>?) {
                // Results that arrive after the activity is destroyed, or that carry a null
                // result, are ignored.
                if (ActivityLifeCycleUtil.isActivityDestory(activity) || sdkResult == null) {
                    return
                }

                when (sdkResult) {
                    // Opens the success screen and finishes this activity, so going back does not
                    // return to the repayment page.
                    SDKResult.SUCCESS -> {
                        val intent = Intent(activity, RxdRepaymentSuccessActivity::class.java)
                        intent.putExtra("repaymentAmount", repaymentAmount)
                        intent.putExtra("source", source)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                    // ERROR and FAILURE are handled the same way: a toast appears only when
                    // resultInfo holds payErrorMsg, which is cast to String. Otherwise nothing is
                    // shown.
                    SDKResult.ERROR ->
                        if (resultInfo != null && resultInfo["payErrorMsg"] != null) {
                            ToastUtil.showMessage(resultInfo["payErrorMsg"] as String)
                        }
                    SDKResult.FAILURE -> if (resultInfo != null && resultInfo["payErrorMsg"] != null) {
                        ToastUtil.showMessage(resultInfo["payErrorMsg"] as String)
                    }
                    else -> {
                    }
                }
            }
        })


        val bundle = Bundle()
        bundle.putString("orderInfo", orderInfo)
        bundle.putString("AccountType", "易付宝钱包")


        SNPay.getInstance().pay(bundle, activity)
    }

    private fun showNotDueDialog() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        val fm = activity.fragmentManager
        // The close button dismisses through DismissClickListener, and the second button opens the
        // not-due help page.
        RxdCommonDialog.showWithTexts(fm, "还款日未到，暂不可进行还款", "", "", "关闭", "了解详情",
                DismissClickListener, View.OnClickListener { openHelpPage() }, false, true, true, true)
    }

    private fun openHelpPage() {
        // The help URL is the help-center head from RxdUrls joined with the not-due path.
        val requestUrl = RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getRepayNotDuePath()
        H5DisplayLauncher.startAndroidWithBackUrl(activity, requestUrl)
    }

    /**
     * A stateless singleton listener that dismisses whatever dialog RxdCommonDialog.instance
     * currently holds.
     */
    private object DismissClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            RxdCommonDialog.instance.dismiss()
        }
    }


}
