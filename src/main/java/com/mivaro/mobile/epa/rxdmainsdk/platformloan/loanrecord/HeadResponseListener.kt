/*
 * Handles the loan summary reply: a null bean fails with an empty message; otherwise the result is
 * parsed into a LoanSummary, which goes to onSuccess when its response code is "0000" and to
 * onFailure with the server's message otherwise.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class HeadResponseListener(private val callback: LoanRecordRequester.RecordHeadCallback) : Response.Listener<NetworkBean> {

    override fun onResponse(networkBean: NetworkBean?) {
        if (networkBean == null) {
            callback.onFailure("")
        } else {
            val manageListModel = LoanSummary()
            manageListModel.parse(networkBean.result)
            if ("0000" == manageListModel.responseCode) {
                callback.onSuccess(manageListModel)
            } else {
                callback.onFailure(manageListModel.responseMsg)
            }
        }
    }
}
