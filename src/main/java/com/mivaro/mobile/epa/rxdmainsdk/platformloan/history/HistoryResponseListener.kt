/*
 * Turns a Volley response bean into exactly one callback call. A null bean, or a parsed code other
 * than "0000", goes to onFailure. A zero total goes to onEmpty, and any other result goes to
 * onSuccess with the parsed RepayHistoryResponse.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class HistoryResponseListener(private val callback: RepayHistoryRequest.RepayHistoryCallback) : Response.Listener<NetworkBean> {

    override fun onResponse(response: NetworkBean?) {
        handleResponse(response)
    }

    fun handleResponse(bean: NetworkBean?) {
        if (bean == null) {
            callback.onFailure("")
        } else {
            val historyResponse = RepayHistoryResponse()
            historyResponse.fillFromJson(bean.result)
            if ("0000" == historyResponse.responseCode) {
                // A negative totalNum is treated like zero and routed to onEmpty.
                if (historyResponse.totalNum > 0) {
                    callback.onSuccess(historyResponse)
                } else {
                    callback.onEmpty()
                }
            } else {
                callback.onFailure(historyResponse.responseMsg)
            }
        }
    }
}
