/*
 * Builds an encrypted bill-details query for one repayment month, sends it through the shared
 * Volley queue and reports the result to the owning BillListFragment. The reply JSON is parsed
 * into a BillListResponse. The fragment gets onBillsLoaded only for a success code with at least
 * one bill item, and showNoData for any other parsed reply. It gets onLoadError for a null reply,
 * a Volley error or a failure while building the request.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.json.JSONObject
import java.net.URLEncoder

class BillListPresenter(private val view: BillListFragment) {
    fun loadBillDetails(yearMonth: String) {
        try {
            val url = RxdUrls.instance.ftis2TradeUrl + "loanGateway/queryBillDetails.do?data="
            val requestJson = JSONObject()
            requestJson.put("repayMonth", yearMonth)
            requestJson.put("repayType", "01")
            // The month and the fixed repayType are serialized as JSON, encrypted, then
            // URL-encoded so the encrypted text can be carried as the value of the data query
            // parameter.
            val dataKey = EpaEncrypt.pbeLocalEncrypt(requestJson.toString())
            val dataKeyEncode = URLEncoder.encode(dataKey, "utf-8")
            val fullUrl = url + dataKeyEncode
            val request = SimpleRequest(fullUrl,
                    Response.Listener<NetworkBean> lis@ { response ->
                        if (null == response) {
                            // A null response is reported the same way as a failure, with no
                            // message.
                            view.onLoadError(null)
                            return@lis
                        }
                        val json = response.result
                        val billListResponse = BillListResponse(json)
                        // A success code with an empty bill list is shown as no data, the same as
                        // a non-success code.
                        if (ReturnCodes.successCode == billListResponse.responseCode && billListResponse.billItems.size > 0) {
                            view.onBillsLoaded(billListResponse)
                        } else {
                            view.showNoData()
                        }
                    }, Response.ErrorListener { error -> view.onLoadError(error.message) })
            // The listeners run after this method returns, so the surrounding try covers only
            // building and queuing the request, not parsing the reply.
            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            view.onLoadError(null)
            LogUtils.d(e.getStackTrace().toString())
        }

    }

}
