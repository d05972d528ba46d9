/*
 * Fetches one page of borrowing records over Volley and sends the outcome to the view. The page
 * number is wrapped in a JSON object, encrypted with EpaEncrypt and appended as the data query
 * parameter. The response's result is parsed into RxdLoanRecordModel, and the view is told to show
 * records, the empty state or an error.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.loan

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest

import org.json.JSONObject

class LoanRecordPresenterImpl(private val view: LoanRecordContract.LoanRecordView) : LoanRecordContract.LoanRecordPresenter {
    override fun loadRecords(page: Int) {

        try {
            val params = JSONObject()
            params.put("pages", page)
            var url = RxdUrls.instance.ftis2TradeUrl + "loanGateway/queryBorrowingRecord.do?"
            url = url + "data=" + EpaEncrypt.pbeLocalEncrypt(params.toString())
            val request = SimpleRequest(url,
                    Response.Listener<NetworkBean> { response ->
                        if (response == null) {
                            view.showError(null)
                        } else {
                            val result = response.result
                            val recordModel = RxdLoanRecordModel(result)
                            // Code "0000" is the only success path. A success with no loans goes
                            // to showLoading, which the fragment renders as the empty view, and
                            // any other code shows the server's message.
                            if ("0000" == recordModel.code) {
                                if (recordModel.loans.isEmpty()) {
                                    view.showLoading()
                                } else {
                                    view.showRecords(recordModel)
                                }

                            } else {
                                view.showError(recordModel.message)
                            }
                        }
                    },
                    Response.ErrorListener { error -> view.showError(error.message) })
            VolleyRequestController.getInstance().addToRequestQueue(request)
        } catch (e: Exception) {
            view.showError(null)
            LogUtils.d(e.stackTrace.toString())
        }

    }
}
