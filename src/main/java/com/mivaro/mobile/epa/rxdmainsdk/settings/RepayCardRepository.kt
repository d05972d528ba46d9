/*
 * Sends two GET requests to loanGateway paths on the ftis2 trade base URL. One fetches the
 * repayment card list and passes a parsed CardListResponse to a RepayCardListCallback. The other
 * submits a card change and reports success, or the server's message, to a ChangeCardCallback.
 * Each request gets its own success and error listener, both wrapping the caller's callback, so
 * results never go through this class's onErrorResponse. Both a transport error and a null
 * response report failure with an empty message.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class RepayCardRepository : NetDataHelper() {

    /**
     * Does nothing, because failures reach callers through the per-request error listeners.
     */
    override fun onErrorResponse(error: VolleyError) {

    }

    fun queryRepayCardList(repayCardListCB: RepayCardListCallback) {
        // The list query has no parameters, so an empty list is passed and the URL is just the
        // base plus this path.
        val url = builderUrl(RxdUrls.instance.ftis2TradeUrl, "loanGateway/repaymentCard.do?", ArrayList())
        val request = SimpleRequest(Request.Method.GET, url, null, RepayCardListListener(repayCardListCB), RepayCardListErrorListener(repayCardListCB))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface RepayCardListCallback {
        fun onSuccess(cardListResponse: CardListResponse)
        fun onFailure(message: String)
    }

    class RepayCardListErrorListener(val callback: RepayCardListCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // The VolleyError details are dropped, and the caller only gets an empty message.
            callback.onFailure("")
        }
    }

    class RepayCardListListener(val callback: RepayCardListCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        private fun handleResponse(response: NetworkBean?) {
            if (response == null) {
                callback.onFailure("")
            } else {
                val cardListResponse = CardListResponse()
                // Unlike ChangeCardListener, this listener checks no response code. Any non-null
                // response is parsed and passed to onSuccess.
                cardListResponse.fromJson(response.result)
                callback.onSuccess(cardListResponse)
            }
        }
    }

    fun changeCard(personLoanId: String, quickSignId: String, signStatus:String, bindCB:ChangeCardCallback) {
        val baseUrl = RxdUrls.instance.ftis2TradeUrl

        // All three values are required, non-null strings. They become the keys of the JSON object
        // that is then encrypted.
        val param = HashMap<String, String>()
        param.put("personLoanId", personLoanId)
        param.put("quickSignId", quickSignId)
        param.put("signStatus", signStatus)

        // the parameters travel encrypted and URL-encoded in a single "data" field
        val data = JSONObject(param)
        val encryData = EpaEncrypt.pbeLocalEncrypt(data.toString())
        val encodeData = URLEncoder.encode(encryData, "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", encodeData))

        // The single "data" pair is the only query parameter on the change request.
        val finalUrl = builderUrl(baseUrl, "loanGateway/toChangeCard.do?", params)
        val request = SimpleRequest(Request.Method.GET, finalUrl, null, ChangeCardListener(bindCB), ChangeCardErrorListener(bindCB))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface ChangeCardCallback {
        fun onSuccess()
        fun onFailure(message: String)
    }

    class ChangeCardErrorListener(val callback: ChangeCardCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            callback.onFailure("")
        }

    }

    class ChangeCardListener(val callback: ChangeCardCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        private fun handleResponse(response: NetworkBean?) {
            if (response == null) {
                callback.onFailure("")
            } else {
                val responseResult = ResponseResult()
                responseResult.fromJson(response.result)
                // The literal "0000" is checked here, not ReturnCodes.successCode. On failure the
                // server's responseMsg is passed on, which is empty if the key is missing.
                if ("0000" == responseResult.responseCode) {
                    callback.onSuccess()
                } else {
                    callback.onFailure(responseResult.responseMsg)
                }
            }
        }

    }
}
