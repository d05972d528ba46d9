/*
 * Fetches one loan's detail from the loan gateway and reports the result to a LoanDetailContract
 * view. requestLoanDetail builds a URL whose data parameter holds the loan number and type as
 * JSON, encrypted with EpaEncrypt and then URL-encoded. It queues a SimpleRequest through
 * VolleyRequestController. The response is routed to showLoanDetail or showError, and transport
 * failures are turned into text by VolleyErrorHelper and sent to showError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.json.JSONObject
import java.net.URLEncoder
import java.util.HashMap

/**
 * 贷款详情数据请求帮助类
 */
class LoanDetailDataHelper(private val view: LoanDetailContract.LoanDetailView) : NetDataHelper() {

    fun requestLoanDetail(loanNo: String, type: String) {
        val request = SimpleRequest(buildRequestUrl(loanNo, type), Response.Listener<NetworkBean> { networkBean ->
            if (networkBean == null) {
                // A null bean carries no server message, so an empty string is passed instead.
                view.showError("")
                return@Listener
            }
            // The model is parsed from networkBean.result. Only a responseCode equal to
            // ReturnCodes.successCode counts as success; any other code shows the server's
            // responseMsg.
            val model = RxdLoanDetailModel(networkBean.result)
            if (ReturnCodes.successCode == model.responseCode) {
                view.showLoanDetail(model)
            } else {
                view.showError(model.responseMsg)
            }
        }, Response.ErrorListener { volleyError ->
            val errorMsg = VolleyErrorHelper.getMessage(volleyError)
            view.showError(errorMsg)
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(error: VolleyError) {
    }

    // Parameters are encrypted and URL-encoded; an empty URL is returned on failure
    private fun buildRequestUrl(loanNo: String, type: String): String {
        var url = ""
        try {
            val map = HashMap<String, String>(1)
            map.put("loanNo", loanNo)
            map.put("loanType", type)
            // The map becomes JSON with the keys loanNo and loanType, and that JSON text is what
            // gets encrypted.
            val data = EpaEncrypt.pbeLocalEncrypt(JSONObject(map).toString())
            // The encrypted text goes into a query parameter, so it is URL-encoded as UTF-8 to
            // keep reserved characters from splitting the query.
            val encoded = URLEncoder.encode(data, "utf-8")
            url = buildGatewayUrl("queryBorrowingDetail", encoded)
        } catch (e: Exception) {
        }
        return url
    }

    private fun buildGatewayUrl(serviceName: String, paramsString: String): String {
        // For serviceName "queryBorrowingDetail" this yields the base URL +
        // "loanGateway/queryBorrowingDetail.do?service=queryBorrowingDetail&data=" + the encoded
        // data. No slash is inserted, so ftis2TradeUrl must already end with one.
        return (RxdUrls.instance.ftis2TradeUrl + "loanGateway/"
                + serviceName + ".do?service=" + serviceName + "&data="
                + paramsString)
    }

}
