/*
 * Issues the platform-loan home screen's four GET requests through the shared Volley queue without
 * caching. Each public method builds a URL with builderUrl, wraps the caller's callback in a
 * success listener and an error listener, and enqueues a SimpleRequest. The success listeners
 * parse the NetworkBean result into a model and call onSuccess only on code "0000", and otherwise
 * call onFailure with the server message. The error listeners and a null response call onFailure
 * with an empty string, so callers cannot tell those two cases apart by message.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class PlatformLoanApi : NetDataHelper() {

    /**
     * Sends no query parameters, and the result arrives as a parsed QuotaResponse through
     * HomeDataListener.
     */
    fun loadHomeData(homeDataCallback: HomeDataCallback) {
        val url = builderUrl(RxdUrls.instance.ftis2TradeUrl, "loanGateway/platformLoanHomePage.do?", ArrayList<NameValuePair>())
        val listener = HomeDataListener(homeDataCallback)
        val errorListener = HomeDataErrorListener(homeDataCallback)
        val request = SimpleRequest(Request.Method.GET, url, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Follows the same pattern as loadHomeData against the image endpoint, delivering a
     * PartnerImageResponse with its partner-to-URL map.
     */
    fun loadHomeImages(homeImageCallback: HomeImageCallback) {
        val url = builderUrl(RxdUrls.instance.ftis2TradeUrl, "loanGateway/getPlatformImg.do?", ArrayList<NameValuePair>())
        val listener = HomeImageListener(homeImageCallback)
        val errorListener = HomeImageErrorListener(homeImageCallback)
        val request = SimpleRequest(Request.Method.GET, url, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * The id is wrapped in a one-key JSON object, encrypted with EpaEncrypt.pbeLocalEncrypt,
     * URL-encoded as UTF-8 and sent as the single "data" parameter. The declared exception comes
     * from URLEncoder.encode.
     */
    @Throws(UnsupportedEncodingException::class)
    fun activateQuota(verifieId: String, activeSubmitCallback: ActiveSubmitCallback) {
        val url = RxdUrls.instance.ftis2TradeUrl
        val data = HashMap<String, String>()
        data.put("verifieId", verifieId)
        // For example, verifieId "abc" gives {"verifieId":"abc"} before encryption.
        val o = JSONObject(data)
        val dataParam = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(o.toString()), "utf-8")
        val nameValuePairs = ArrayList<NameValuePair>()
        nameValuePairs.add(BasicNameValuePair("data", dataParam))
        val newUrl = builderUrl(url, "loanGateway/platformQuotaActive.do?", nameValuePairs)
        val listener = ActiveSubmitListener(activeSubmitCallback)
        val errorListener = ActiveSubmitErrorListener(activeSubmitCallback)
        val request = SimpleRequest(Request.Method.GET, newUrl, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Unlike the other three requests, this one goes to ftis2BasicUrl. plateformType is sent as a
     * fixed value, while version and function come from the caller.
     */
    fun loadFunctionNotice(function: String, version: String, notifyCallback: NotifyCallback) {
        val url = RxdUrls.instance.ftis2BasicUrl
        val nameValuePairs = ArrayList<NameValuePair>()
        nameValuePairs.add(BasicNameValuePair("plateformType", "02"))
        nameValuePairs.add(BasicNameValuePair("version", version))
        nameValuePairs.add(BasicNameValuePair("function", function))
        val newUrl = builderUrl(url, "preview/getFunctionNotice.do?", nameValuePairs)
        val listener = NotifyListener(notifyCallback)
        val errorListener = NotifyErrorListener(notifyCallback)
        val request = SimpleRequest(Request.Method.GET, newUrl, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * The body is empty, so any error routed to this helper itself is dropped. Request failures
     * reach callers through the per-request error listeners below.
     */
    override fun onErrorResponse(error: VolleyError) {

    }

    /**
     * For each request, the listener pair below calls either onSuccess with the parsed model or
     * onFailure with a message that is empty for transport errors.
     */
    interface HomeDataCallback {
        fun onSuccess(response: QuotaResponse)
        fun onFailure(errMsg: String)
    }

    interface HomeImageCallback {
        fun onSuccess(response: PartnerImageResponse)
        fun onFailure(errMsg: String)
    }

    interface ActiveSubmitCallback {
        fun onSuccess()
        fun onFailure(errMsg: String)
    }

    interface NotifyCallback {
        fun onSuccess(notifyModel: RxdNotifyModel)
        fun onFailure(errMsg: String)
    }

    /**
     * Volley calls onResponse on success. handleResponse accepts a nullable bean and maps null to
     * onFailure with an empty message.
     */
    class HomeDataListener(private val homeDataCallback: HomeDataCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean) {
            handleResponse(response)
        }

        fun handleResponse(response: NetworkBean?) {
            if (null == response) {
                homeDataCallback.onFailure("")
            } else {
                val bean = QuotaResponse()
                bean.parseResponse(response.result)
                // The success test here is the literal "0000". Any other code, including an empty
                // one from a missing field, goes to onFailure with the server's message, which may
                // itself be empty.
                if ("0000" == bean.responseCode) {
                    homeDataCallback.onSuccess(bean)
                } else {
                    homeDataCallback.onFailure(bean.responseMsg)
                }
            }
        }
    }

    /**
     * Any Volley error, such as a timeout, an HTTP status or a parse failure, is reported as
     * onFailure(""), and the error details are dropped.
     */
    class HomeDataErrorListener(private val homeDataCallback: HomeDataCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            homeDataCallback.onFailure("")
        }
    }

    class HomeImageListener(private val homeImageCallback: HomeImageCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean) {
            handleResponse(response)
        }

        /**
         * Follows the same flow as HomeDataListener.handleResponse, with a PartnerImageResponse as
         * the model.
         */
        fun handleResponse(response: NetworkBean?) {
            if (null == response) {
                homeImageCallback.onFailure("")
            } else {
                val bean = PartnerImageResponse()
                bean.parseResponse(response.result)
                if ("0000" == bean.responseCode) {
                    homeImageCallback.onSuccess(bean)
                } else {
                    homeImageCallback.onFailure(bean.responseMsg)
                }
            }
        }
    }

    class HomeImageErrorListener(private val homeImageCallback: HomeImageCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            homeImageCallback.onFailure("")
        }
    }

    class ActiveSubmitListener(private val activeSubmitCallback: ActiveSubmitCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean) {
            handleResponse(response)
        }

        /**
         * Only the code and message are checked here, so the reply is read into a ResultBean and
         * onSuccess carries no data.
         */
        fun handleResponse(response: NetworkBean?) {
            if (null == response) {
                activeSubmitCallback.onFailure("")
            } else {
                val bean = ResultBean(response.result)
                if ("0000" == bean.responseCode) {
                    activeSubmitCallback.onSuccess()
                } else {
                    activeSubmitCallback.onFailure(bean.responseMsg)
                }
            }
        }
    }

    class ActiveSubmitErrorListener(private val activeSubmitCallback: ActiveSubmitCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            activeSubmitCallback.onFailure("")
        }
    }

    class NotifyListener(private val notifyCallback: NotifyCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean) {
            handleResponse(response)
        }

        /**
         * RxdNotifyModel parses itself from the result via parseJson. Its responseMsg is asserted
         * with !!, so a null message throws a NullPointerException instead of reaching onFailure.
         */
        fun handleResponse(response: NetworkBean?) {
            if (null == response) {
                notifyCallback.onFailure("")
            } else {
                val bean = RxdNotifyModel()
                bean.parseJson(response.result)
                if ("0000" == bean.responseCode) {
                    notifyCallback.onSuccess(bean)
                } else {
                    notifyCallback.onFailure(bean.responseMsg!!)
                }
            }
        }
    }

    class NotifyErrorListener(private val notifyCallback: NotifyCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            notifyCallback.onFailure("")
        }
    }
}
