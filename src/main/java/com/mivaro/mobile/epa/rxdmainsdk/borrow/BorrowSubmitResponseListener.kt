/*
 * Turns a borrow-submission response into one VerifyPasswordCallback call. A null bean leads to
 * onFailure(""); otherwise BorrowResponseModel parses the result, and its code selects success,
 * wrong password, locked account or general failure.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class BorrowSubmitResponseListener(private val callback: BorrowService.VerifyPasswordCallback)  : Response.Listener<NetworkBean> {

    override fun onResponse(networkBean: NetworkBean?) {
        handleResponse(networkBean)
    }

    private fun handleResponse(networkBean: NetworkBean?) {
        if (networkBean == null) {
            callback.onFailure("")
        } else {
            val response = BorrowResponseModel()
            response.parseResponse(networkBean.result)
            // Example: code "7405" fails the first two checks and leads to onAccountLocked with
            // the server message, while an unlisted code such as "9999" ends in onFailure.
            if ("0000" == response.responseCode) {
                callback.onSuccess()
            } else if ("4001" == response.responseCode || "7404" == response.responseCode) {
                // 密码错误
                callback.onPasswordWrong(response.responseMsg)
            } else if ("4002" == response.responseCode || "7405" == response.responseCode) {
                // 账户被锁
                callback.onAccountLocked(response.responseMsg)
            } else {
                callback.onFailure(response.responseMsg)
            }
        }
    }

}
