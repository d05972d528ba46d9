/*
 * Fetches the all-bills data and hands the outcome to the view. loadBills builds a request, adds
 * it to the shared Volley queue and returns at once, and the listeners call the view later. A null
 * response goes to showError(null). A success code goes to showLoading when the list is empty and
 * to showBills otherwise. Any other code goes to showError with the server message, and a network
 * error goes to showError with the error's message.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest

 class RxdCashierAllBillsPresenter(private val view: AllBillsContract.AllBillsView) : AllBillsContract.AllBillsPresenter {

    override fun loadBills() {
        // This try covers only building and enqueueing the request. The listeners run later,
        // outside it.
        try {
            val url = RxdUrls.instance.ftis2TradeUrl + "loanGateway/queryHomePage.do?"
            val request = SimpleRequest(url,
                    Response.Listener<NetworkBean> { response ->
                        if (response == null) {
                            view.showError(null)
                        } else {
                            val jsonObject = response.result
                            val model = RxdCashierAllBillsModel(jsonObject)
                            // A null responseCode never equals the success code, so it is reported
                            // through showError.
                            if (ReturnCodes.successCode == model.responseCode) {
                                if (model.sumLoanList.isEmpty()) {
                                    view.showLoading()
                                } else {
                                    view.showBills(model)
                                }
                            } else {
                                view.showError(model.responseMsg)
                            }
                        }
                    },
                    Response.ErrorListener { volleyError -> view.showError(volleyError.message) })
            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            view.showError(null)
            LogUtils.d(e.stackTrace.toString())
        }

    }
}
