/*
 * Fetches one page of repayment records and reports the outcome to the view. loadRecords first
 * cancels the request sent before it, then sends a new Volley request whose page number is
 * encrypted into the query string. On a success code, a page with records goes to showRecords and
 * an empty page goes to showLoading. A null bean, a non-success code, a Volley error or an
 * exception while building the request each go to showError.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.repay

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest

import org.json.JSONObject

class RepayRecordPresenterImpl(private val view: RepayRecordContract.RepayRecordView) : RepayRecordContract.RepayRecordPresenter {
    /**
     * The page request last sent. A new request cancels it, so a page asked for before the list
     * was reloaded never reaches the view.
     */
    private var pending: SimpleRequest? = null

    override fun loadRecords(pageIndex: Int) {
        pending?.cancel()
        try {
            val param = JSONObject()
            // The page number is sent as the pages field of a JSON object, and that JSON text is
            // encrypted into the data query parameter.
            param.put("pages", pageIndex)
            var url = RxdUrls.instance.ftis2TradeUrl + "loanGateway/queryRepayMentRecord.do?"
            url += "data=" + EpaEncrypt.pbeLocalEncrypt(param.toString())

            val request = SimpleRequest(url,
                    object : com.android.volley.Response.Listener<NetworkBean> {
                        override fun onResponse(bean: NetworkBean?) {
                            if (bean == null) {
                                view.showError(null)
                                return
                            }

                            val result = bean.result
                            val model = RxdRepayRecordModel(result)

                            // The success code is compared with the response's responseCode. Any
                            // other code shows the server's responseMsg instead.
                            if (ReturnCodes.instance.getSuccessCode() == model.responseCode) {
                                // Any page with an empty list, whatever its number, goes to
                                // showLoading.
                                if (model.recordList.isEmpty()) {
                                    view.showLoading()
                                } else {
                                    view.showRecords(model)
                                }
                            } else {
                                view.showError(model.responseMsg)
                            }
                        }
                    },
                    object : com.android.volley.Response.ErrorListener {
                        override fun onErrorResponse(error: com.android.volley.VolleyError) {
                            view.showError(error.message)
                        }
                    })
            VolleyRequestController.getInstance().addToRequestQueue(request)
            pending = request
        } catch (e: Exception) {
            // Exceptions from building or encrypting the request end here. The view then shows its
            // generic network-busy message and closes.
            view.showError(null)
            LogUtils.d(e.stackTrace.toString())
        }

    }
}
