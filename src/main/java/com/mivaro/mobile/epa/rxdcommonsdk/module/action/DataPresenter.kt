/*
 * Sends the parameters held in a Bundle to the bind-contract path of the trade URL, and tells the
 * view to show its content when the server returns the success code. The constructor stores the
 * view and hands it viewListener, so the view drives the presenter through start. loadData gets
 * the URL from buildUrl, which uses encodeParams to turn the Bundle into JSON, encrypt it and
 * URL-encode it. It then queues a SimpleRequest whose callbacks lead to handleResponse or
 * onErrorResponse.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.action

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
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

class DataPresenter(iView: ActionContract.ActionView) : NetDataHelper() {

    /**
     * The presenter object given to the view: start forwards to loadData, and setView replaces the
     * view that handleResponse will later notify.
     */
    private val viewListener = object : ActionContract.ActionPresenter {
        override fun start(bundleForMap: Bundle) {
            this@DataPresenter.loadData(bundleForMap)
        }

        override fun setView(iView: ActionContract.ActionView) {
            view = iView
        }
    }

    private var view: ActionContract.ActionView? = null

    /**
     * Runs after both property initializers, so viewListener already exists when the view receives
     * it.
     */
    init {
        this.view = iView
        iView.setPresenter(viewListener)
    }


    fun loadData(bundleForMap: Bundle) {
        try {
            val req = SimpleRequest(
                    buildUrl(bundleForMap),
                    Response.Listener { response -> handleResponse(response, null) },
                    Response.ErrorListener { error -> onErrorResponse(error) }
            )
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(req, this)
        } catch (e: Exception) {
            // Exceptions from building the URL end here, including the one from the non-null
            // assertion in buildUrl when encodeParams returned null; in that case nothing is
            // queued and the view gets no callback.
            LogUtils.logException(e)
        }
    }

    private fun buildUrl(bundleForMap: Bundle): String {
        val params = ArrayList<NameValuePair>()
        // The request carries a single query parameter under ApiPath.dataKey, whose value is the
        // encrypted, URL-encoded JSON of the whole Bundle.
        params.add(BasicNameValuePair(ApiPath.dataKey, encodeParams(bundleForMap)!!["data"]))
        return builderUrl(
                RxdUrls.instance.ftis2TradeUrl,
                ApiPath.AuthPath.bindContractPath,
                params
        )
    }

    /**
     * 入参数据进行pbe加密
     */
    private fun encodeParams(bundle: Bundle): Map<String, String>? {
        val paramsMap = BundleJsonHelper.bundleToMap(bundle)
        val params = JSONObject(paramsMap)
        LogUtils.json(params.toString())
        var encode: String? = null
        var rmap: Map<String, String>? = null
        try {
            encode = URLEncoder.encode(
                    EpaEncrypt.pbeLocalEncrypt(params.toString()),
                    "utf-8"
            )
            // The map holds only the "data" entry; if encryption or encoding throws, the map is
            // never built and the method returns null.
            val encodedMap = HashMap<String, String>()
            encodedMap["data"] = encode
            rmap = encodedMap
        } catch (ignored: Exception) {
        }

        return rmap
    }


    private fun handleResponse(response: NetworkBean?, error: VolleyError?) {
        // The success listener always passes a null error, so only a null response skips this
        // branch.
        if (error == null && response != null) {
            // success
            try {
                val resultJson = response.result
                if (resultJson != null) {
                    LogUtils.json(resultJson.toString())
                }
                val result = ResultBean(resultJson)
                // Any other response code is ignored: no message is shown and the view is not
                // updated.
                if (ReturnCodes.instance.successCode == result.responseCode) {
                    view!!.showContent()
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }

        }

    }

    override fun onErrorResponse(volleyError: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

}
