/*
 * Requests the notice for a given function and version over Volley and passes the parsed result to
 * a NotifyView. The constructor stores the view and hands it viewCallback, through which the view
 * can swap itself or trigger sendNotify. requestNotify builds the URL, queues an uncached
 * SimpleRequest and routes the response to handleResult. A success code gives the view showNotify
 * with an RxdNotifyModel; any other code gives showError with the response message.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.notify

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair

class NotifyPresenter(view: NotifyContract.NotifyView) : NetDataHelper() {

    private var iView: NotifyContract.NotifyView? = null

    /**
     * The presenter face handed to the view; its calls land on this instance's iView field and on
     * requestNotify.
     */
    private val viewCallback: NotifyContract.NotifyPresenter = object : NotifyContract.NotifyPresenter {
        override fun setView(iView: NotifyContract.NotifyView) {
            this@NotifyPresenter.iView = iView
        }

        override fun sendNotify(function: String, version: String) {
            requestNotify(function, version)
        }
    }

    /**
     * Registration with the view happens here, so the view can call sendNotify as soon as the
     * constructor returns.
     */
    init {
        this.iView = view
        view.setPresenter(viewCallback)
    }

    /**
     * Exceptions while building or queueing the request are only logged. The error listener
     * forwards to handleResult, which ignores responses that carry a VolleyError.
     */
    fun requestNotify(function: String, version: String) {
        try {
            val request = SimpleRequest(
                    buildRequestUrl(function, version),
                    Response.Listener { networkBean ->
                        handleResult(networkBean, null)
                    }, Response.ErrorListener { volleyError ->
                        handleResult(null, volleyError)
                    })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    /**
     * Passes the service method, platform type, function and version as name-value pairs to
     * builderUrl, together with the base URL and the notice path.
     */
    private fun buildRequestUrl(function: String, version: String): String {
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair(ApiPath.serviceKey, ApiPath.AuthPath.functionNoticeMethod))
        params.add(BasicNameValuePair("plateformType", "02"))
        params.add(BasicNameValuePair("function", function))
        params.add(BasicNameValuePair("version", version))
        val reqUrl = builderUrl(RxdUrls.instance.ftisUrl, ApiPath.AuthPath.functionNoticePath, params)
        return reqUrl
    }

    private fun handleResult(bean: NetworkBean?, volleyError: VolleyError?) {
        // Network errors arrive with a non-null volleyError and are dropped here, as is a null
        // bean.
        if (volleyError == null && bean != null) {
            try {
                val result = bean.result
                result?.apply {
                    LogUtils.json(result.toString())
                }
                // The same JSON feeds ResultBean for the code check and RxdNotifyModel for the
                // notice fields.
                val resultBean = ResultBean(result)
                if (ReturnCodes.instance.successCode == resultBean.responseCode) {
                    val model = RxdNotifyModel(result)
                    iView?.apply {
                        showNotify(model)
                    }

                } else {
                    // On a non-success code the view shows the server's message; any exception
                    // thrown here is logged by the catch below.
                    iView!!.showError(resultBean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
    }

    /**
     * NetDataHelper's error hook: shows a toast with the error text and dismisses the shared
     * progress dialog.
     */
    override fun onErrorResponse(e: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(e))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }
}
