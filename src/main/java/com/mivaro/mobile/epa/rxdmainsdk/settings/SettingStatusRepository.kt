/*
 * Queries querySetStatus on the ftis2 trade base URL, with no parameters. It reports whether a
 * card is bound and whether info has been filled in. SettingStatusListener parses the reply into
 * BindStatusInfo and calls onSuccess with both flags only when the code is "0000". A different
 * code, a null response or a transport error all go to onFailure. The message passed is the
 * server's responseMsg or an empty string.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest

class SettingStatusRepository : NetDataHelper() {

    /**
     * Left empty, because errors are reported through SettingStatusErrorListener for each request.
     */
    override fun onErrorResponse(error: VolleyError) {
    }

    fun querySettingStatus(settingDataCB:SettingStatusCallback) {
        val url = builderUrl(RxdUrls.instance.ftis2TradeUrl, "loanGateway/querySetStatus.do?", ArrayList())
        val request = SimpleRequest(Request.Method.GET, url, null, SettingStatusListener(settingDataCB), SettingStatusErrorListener(settingDataCB))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface SettingStatusCallback {
        fun onSuccess(isBindingCard: Boolean, isFillingInfo: Boolean)
        fun onFailure(message: String)
    }

    class SettingStatusErrorListener(val callback: SettingStatusCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // The error details are discarded, and the callback receives an empty message.
            callback.onFailure("")
        }
    }

    class SettingStatusListener(val callback: SettingStatusCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        private fun handleResponse(response: NetworkBean?) {
            if (response == null) {
                callback.onFailure("")
            } else {
                val bindStatusInfo = BindStatusInfo()
                bindStatusInfo.fromJson(response.result)
                if ("0000" == bindStatusInfo.responseCode) {
                    // A flag stays false unless BindStatusInfo saw its own success code and a
                    // "responseData" object.
                    callback.onSuccess(bindStatusInfo.isBindingFlag, bindStatusInfo.isInfoFlag)
                } else {
                    callback.onFailure(bindStatusInfo.responseMsg)
                }
            }
        }

    }
}
