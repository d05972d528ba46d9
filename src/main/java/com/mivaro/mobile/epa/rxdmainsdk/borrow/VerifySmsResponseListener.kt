/*
 * Parses an SMS-verification response with BorrowResponseModel. Code "0000" leads to onSuccess,
 * any other code leads to onError with the server message, and a null bean leads to onError("").
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class VerifySmsResponseListener(private val callback: BorrowService.VerifySmsCallback) : Response.Listener<NetworkBean> {

    override fun onResponse(networkBean: NetworkBean?) {
        handleResponse(networkBean)
    }

    private fun handleResponse(networkBean: NetworkBean?) {
        if (networkBean == null) {
            callback.onError("")
        } else {
            val response = BorrowResponseModel()
            response.parseResponse(networkBean.result)
            // Success depends only on the response code; no data from the response is passed to
            // the callback.
            if ("0000" == response.responseCode) {
                // 验证成功
                callback.onSuccess()
            } else {
                callback.onError(response.responseMsg)
            }
        }
    }

}
