/*
 * Builds the wait-for-repayment query URL, with the caller's request JSON encrypted by EpaEncrypt
 * and URL-encoded as the data parameter, and queues it on the shared Volley controller. The reply
 * goes back to the view: a bean whose return code equals the success code goes to showAdvanceInfo
 * as a parsed AdvanceQueryResult. A null bean, any other return code, or a Volley error goes to
 * view.loadAdvance with a message, or with null for the null bean.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.advance

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest

import java.net.URLEncoder

class AdvancePresenter(private val view: AdvanceContract.AdvanceView) : AdvanceContract.AdvancePresenter {

    override fun loadAdvance(requestJson: String?) {
        try {
            var url = RxdUrls.instance.ftis2TradeUrl + "loanGateway/queryWaitForRepayment.do?"
            // The whole payload travels in the query string, so encoding after encryption keeps
            // characters such as '+' or '/' from being altered in the URL.
            url += "data=" + URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(requestJson), "utf-8")

            val request = SimpleRequest(url, Response.Listener<NetworkBean> {
                (fun(networkBean: NetworkBean?) {
                    if (null == networkBean) {
                        view.loadAdvance(null)
                    } else {
                        val jsonResponse = networkBean.result
                        val result = AdvanceQueryResult(jsonResponse)
                        val returnCode = result.responseCode
                        // The success code is compared first, so a reply with any other code is
                        // shown to the user by its responseMsg.
                        if (ReturnCodes.instance.successCode == returnCode) {
                            view.showAdvanceInfo(result)
                        } else {
                            view.loadAdvance(result.responseMsg)
                        }
                    }
                })(it)
            }, Response.ErrorListener {
                (fun(volleyError: VolleyError) {
                    view.loadAdvance(volleyError.message)
                })(it)
            })

            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            LogUtils.d(e.stackTrace.toString())
        }

    }

}
