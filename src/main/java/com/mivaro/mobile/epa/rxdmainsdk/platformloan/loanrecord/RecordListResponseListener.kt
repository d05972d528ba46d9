/*
 * Handles the loan list reply: a null bean fails with an empty message; otherwise
 * PlatformLoanListModel.parseFromJson reads the result, which goes to onSuccess when the response
 * code is "0000" and to onFailure with the server's message otherwise.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class RecordListResponseListener(private val callback: LoanRecordRequester.RecordListCallback) : Response.Listener<NetworkBean> {
    override fun onResponse(networkBean: NetworkBean?) {
        if (networkBean == null) {
            callback.onFailure("")
        } else {
            val recordListModel = PlatformLoanListModel()
            recordListModel.parseFromJson(networkBean.result)
            if ("0000" == recordListModel.responseCode) {
                callback.onSuccess(recordListModel)
            } else {
                callback.onFailure(recordListModel.responseMsg)
            }
        }
    }
}
