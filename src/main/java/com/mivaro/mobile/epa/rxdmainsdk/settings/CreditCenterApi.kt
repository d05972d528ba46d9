/*
 * Sends the credit-center query as a Volley GET request and reports the outcome through
 * CreditCenterCallback. The success listener parses the body into ApproveStatusResponse and
 * chooses onSuccess or onFailure by its response code. The error listener turns any Volley error
 * into onFailure.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.apache.http.NameValuePair

/**
 * 信用中心相关
 */
class CreditCenterApi : NetDataHelper() {
    /**
     * 查询信用中心
     * @param infoCB  回调
     */
    fun queryCreditCenter(infoCB: CreditCenterCallback) {
        val urlSuffix = "loanGateway/queryCreditCenter.do?"
        val postParams = ArrayList<NameValuePair>()
        // postParams stays empty, so builderUrl gets no parameters to add for this query.
        val url = builderUrl(RxdUrls.instance.ftis2TradeUrl, urlSuffix, postParams)
        val myReqSuccListener = CreditCenterListener(infoCB)
        val myReqErrorListener = CreditCenterErrorListener(infoCB)
        val request = SimpleRequest(Request.Method.GET, url, null, myReqSuccListener, myReqErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface CreditCenterCallback {
        fun onSuccess(userInfoResponse: ApproveStatusResponse)
        fun onFailure(responseMsg: String)
    }

    private class CreditCenterListener(private val callback: CreditCenterCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResult(response)
        }

        private fun handleResult(networkBean: NetworkBean?) {
            // A null body and a transport error both reach onFailure with an empty message, so
            // callers get no server text in those cases.
            if (networkBean == null) {
                callback.onFailure("")
                return
            }
            val jsonResponse = ApproveStatusResponse()
            val result = networkBean.result
            // The success decision compares with the literal "0000". This is separate from the
            // ReturnCodes.successCode check that fromJson uses to decide whether approval records
            // are parsed.
            jsonResponse.fromJson(result)
            // "0000" 为成功
            if ("0000" == jsonResponse.responseCode) {
                callback.onSuccess(jsonResponse)
                return
            }
            callback.onFailure(jsonResponse.responseMsg)
        }
    }

    private class CreditCenterErrorListener(private val callback: CreditCenterCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
    }

}
