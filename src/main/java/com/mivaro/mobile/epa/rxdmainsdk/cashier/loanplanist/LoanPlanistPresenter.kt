/*
 * Fetches a loan's repayment schedule and passes the outcome to the fragment. requestLoanPlan
 * queues a SimpleRequest on the shared Volley queue, using a URL whose only parameter is an
 * encrypted JSON payload. A response becomes a LoanPlan. It goes to showLoanPlan only when its
 * responseCode equals the success code; otherwise responseMsg goes to showError. Network failures
 * also go to showError, with the error's message.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.json.JSONObject
import java.net.URLEncoder

class LoanPlanistPresenter(private val view: RxdLoanPlanistFragment) {

    fun requestLoanPlan(loanNo: String, type: String) {
        val request = SimpleRequest(buildUrl(loanNo, type), Response.Listener {

            // A null response is reported with no message at all.
            if (it == null) {
                view.showError(null)
                return@Listener
            }
            val result = it.result
            val loanPlan = LoanPlan(result)
            if (ReturnCodes.successCode == loanPlan.responseCode) {
                view.showLoanPlan(loanPlan)
            } else {
                view.showError(loanPlan.responseMsg)
            }

        }, Response.ErrorListener {
            view.showError(it.message)
        })

        VolleyRequestController.getInstance().addToRequestQueue(request)
    }

    private fun buildUrl(loanNo: String, loanType: String): String {
        val requestUrl = RxdUrls.instance.ftis2TradeUrl + "loanGateway/queryRepayMentSchedule.do?"
        val bizParamsJson = JSONObject()
        bizParamsJson.put("loanNo", loanNo)
        bizParamsJson.put("loanType", loanType)
        // The JSON text is encrypted and then URL-encoded as UTF-8, so the ciphertext travels
        // intact as the single data query value.
        return requestUrl + "data=" + URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(bizParamsJson.toString()), "utf-8")
    }
}
