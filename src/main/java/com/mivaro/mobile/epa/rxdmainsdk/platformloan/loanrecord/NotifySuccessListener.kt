/*
 * Handles the notice reply: a null bean fails with an empty message; otherwise the result is
 * parsed into an RxdNotifyModel, which goes to onSuccess when its code is "0000" and to onFailure
 * with its message otherwise.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel

class NotifySuccessListener(private val callback: LoanRecordRequester.NotifyCallback) : Response.Listener<NetworkBean> {
    override fun onResponse(networkBean: NetworkBean?) {
        if (networkBean == null) {
            callback.onFailure("")
        } else {
            val model = RxdNotifyModel()
            model.parseJson(networkBean.result)
            if ("0000" == model.responseCode) {
                callback.onSuccess(model)
            } else {
                callback.onFailure(model.responseMsg!!)
            }
        }
    }
}
