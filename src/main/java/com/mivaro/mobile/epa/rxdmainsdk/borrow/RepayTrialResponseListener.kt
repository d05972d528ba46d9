/*
 * Parses a repayment-trial response and hands the same RepayPlanResult object to onSuccess when
 * its code is "0000". Any other code leads to onError with the parsed message, and a null bean
 * leads to onError("").
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class RepayTrialResponseListener(private val callback: BorrowService.RepayTrialCallback) : Response.Listener<NetworkBean> {

    override fun onResponse(networkBean: NetworkBean?) {
        handleResponse(networkBean)
    }

    private fun handleResponse(networkBean: NetworkBean?) {
        if (networkBean == null) {
            callback.onError("")
        } else {
            val response = RepayPlanResult()
            // This result is parsed with RepayPlanResult.parseJson, not BorrowResponseModel,
            // because the caller needs the plan data as well as the code.
            response.parseJson(networkBean.result)
            if ("0000" == response.responseCode) {
                // 试算成功
                callback.onSuccess(response)
            } else {
                callback.onError(response.responseMsg)
            }
        }
    }

}
