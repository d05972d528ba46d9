/*
 * Fetches the loan home page from the server with a Volley request and hands a parsed
 * RxdLoanHomeModel back through HomePageCallback. loadHomePage builds the URL and queues a
 * SimpleRequest. A successful HTTP reply goes to HomeResponseListener, which checks responseCode
 * and parses the body. A Volley error is logged by onErrorResponse and then reported to the caller
 * as onFailure.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper

class RxdCashLoanHomePresenter : NetDataHelper() {

    private val logTag = RxdCashLoanHomePresenter::class.java.simpleName

    interface HomePageCallback {
        fun onSuccess(homeModel: RxdLoanHomeModel)
        fun onFailure()
    }

    /**
     * 加载首页数据
     */
    fun loadHomePage(callback: HomePageCallback) {
        val api = RxdUrls.instance
        // The fixed path is appended directly to the base URL from RxdUrls; no separator is added
        // here.
        val url = api.ftis2TradeUrl + "loanGateway/queryHomePage.do"
        val request = SimpleRequest(url, HomeResponseListener(callback), Response.ErrorListener { error ->
            onErrorResponse(error)
            callback.onFailure()
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    private class HomeResponseListener(private val callback: HomePageCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        private fun handleResponse(bean: NetworkBean?) {
            if (bean == null || bean.result == null) {
                return
            }
            val responseCode = bean.result.optString("responseCode")
            // Only the code "0000" counts as success. Any other value, including the empty string
            // optString returns for a missing key, shows responseMsg in a toast and reports
            // onFailure.
            if ("0000" == responseCode) {
                // onSuccess runs inside the try, so an exception thrown by the caller's handler is
                // caught and printed in the same way as a parse error.
                try {
                    val homeModel = RxdLoanHomeModel()
                    homeModel.parseResponse(bean.result)
                    callback.onSuccess(homeModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val msg = bean.result.optString("responseMsg")
                ToastHelper.showToast(msg)
                callback.onFailure()
            }
        }
    }

    /**
     * Network errors are logged here; loadHomePage reports them through HomePageCallback.onFailure.
     */
    override fun onErrorResponse(error: VolleyError?) {
        LogUtils.d(logTag, error.toString())
    }
}
