/*
 * Sends the credit authorization query and passes the reply to the view. During construction the
 * view receives the presenter-side callback through setPresenter, and its showResult runs
 * requestCreditAuth. That method JSON-encodes the bundle, encrypts and URL-encodes it into a
 * single data parameter, builds the trade URL and queues a Volley request. Both Volley listeners
 * go to requestSucess, which reports to the view through cancel or showError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 授权presenter
 */
class CreditAuthPresenter(iView: CreditAuthContract.CreditAuthView) : NetDataHelper() {

    /**
     * setView replaces this, and requestSucess reports to whichever view was set last.
     */
    private var view: CreditAuthContract.CreditAuthView = iView

    private val viewCallback = object : CreditAuthContract.CreditAuthPresenter {
        override fun setView(iView: CreditAuthContract.CreditAuthView) {
            this@CreditAuthPresenter.view = iView
        }

        override fun showResult(bundleForMap: Bundle) {
            requestCreditAuth(bundleForMap)
        }
    }

    init {
        // This runs during construction, so the view holds the presenter callback before the
        // constructor returns. CreditAuthLauncher depends on that order.
        view.setPresenter(viewCallback)
    }

    /**
     * 发起授权查询请求
     */
    fun requestCreditAuth(bundleForMap: Bundle) {
        // An exception while building or queuing is only logged; the view then receives neither
        // cancel nor showError.
        try {
            val url = buildRequestUrl(bundleForMap)
            val creditAuthRequest = SimpleRequest(url, Response.Listener { requestSucess(it, null) }, Response.ErrorListener { it -> requestSucess(null, it) })//制定请求
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(creditAuthRequest, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildRequestUrl(bundle: Bundle): String {
        val list = ArrayList<NameValuePair>()
        val dataBody = encryptParams(bundle)
        // encryptParams returns null when encryption yields null or throws. The !! then throws,
        // and the catch in requestCreditAuth logs it.
        list.add(BasicNameValuePair(ApiPath.dataKey, dataBody!!["data"]))
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.LoanPath.notifyQueryCustAuthPath, list)
    }

    private fun encryptParams(bundle: Bundle): Map<String, String>? {
        val map = BundleJsonHelper.bundleToMap(bundle)
        val jsonObject = JSONObject(map)
        // Only the key names are logged, not their values.
        LogUtils.json(jsonObject.names()?.toString() ?: "[]")
        var encryptMap: MutableMap<String, String>? = null
        try {
            val encData = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())//对数据进行加密
            encData?.let {
                // The encrypted text is URL-encoded before builderUrl adds it, so for example '+'
                // becomes '%2B' and '=' becomes '%3D'.
                val encode = URLEncoder.encode(it, "utf-8")
                encryptMap = HashMap()
                encryptMap!!.put("data", encode)
            }

        } catch (e: Exception) {
        }
        // This stays null if pbeLocalEncrypt returns null or anything in the try throws.
        return encryptMap
    }


    /**
     * Toasts the error and dismisses the shared progress dialog. The request built in
     * requestCreditAuth sends its errors to requestSucess instead.
     */
    override fun onErrorResponse(error: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }


    /**
     * The success listener passes the response with a null error, and the error listener passes
     * null with the error.
     */
    private fun requestSucess(networkBean: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            val errorTip = VolleyErrorHelper.getMessage(error)
            view.showError(errorTip)
        } else {
            if (networkBean == null) {
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
                return
            }
            try {
                val jsonObject = networkBean.result
                jsonObject?.let {
                    LogUtils.json(it.toString())
                }
                val bean = ResultBean(jsonObject)
                // A responseCode equal to ReturnCodes.successCode leads to cancel; any other code
                // passes responseMsg to showError.
                if (ReturnCodes.successCode == bean.responseCode) {
                    view.cancel()
                } else {
                    view.showError(bean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
                // A parse failure gets the same message as a missing response.
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            }
        }
    }


}
