/*
 * Builds the loan record network requests and queues them through VolleyRequestController without
 * caching. Each public method assembles a GET URL with the inherited builderUrl, wraps the
 * caller's callback in a response listener and an error listener, and hands both to a
 * SimpleRequest, so results reach the caller only through that callback. The summary and list
 * requests go to the trade base URL, while the notice request goes to the basic base URL.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord

import com.android.volley.Request
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class LoanRecordRequester : NetDataHelper() {

    /**
     * Asks for the loan summary with no query parameters; HeadResponseListener parses the reply
     * into a LoanSummary.
     */
    fun requestRecordSummary(recordHeadCB: RecordHeadCallback) {
        val targetUrl = builderUrl(RxdUrls.instance.ftis2TradeUrl,
                "loanGateway/platformQueryLoanSummaryInfo.do?",
                ArrayList<NameValuePair>())
        val headResponseListener = HeadResponseListener(recordHeadCB)
        val headErrorListener = HeadErrorListener(recordHeadCB)
        val request = SimpleRequest(Request.Method.GET, targetUrl, null, headResponseListener, headErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(error: VolleyError?) {

    }

    fun requestRecordList(loanStatus: String, pages: Int, recordListCB: RecordListCallback) {
        val url = RxdUrls.instance.ftis2TradeUrl
        val params = HashMap<String, String>()
        params["loanStatus"] = loanStatus
        params["pages"] = pages.toString()
        // the query parameters are sent encrypted in a single "data" field
        val data = EpaEncrypt.pbeLocalEncrypt(JSONObject(params).toString())
        // URL-encoding keeps the ciphertext intact as a single query value; for example loanStatus
        // "1" and pages 2 become the JSON {"loanStatus":"1","pages":"2"} (key order may differ)
        // before encryption, with pages sent as a string.
        val encodeData = URLEncoder.encode(data, "utf-8")
        val list = ArrayList<NameValuePair>()
        list.add(BasicNameValuePair("data", encodeData))
        val targetUrl = builderUrl(url, "loanGateway/platformQueryLoanDisburseList.do?", list)
        val recordListResponseListener = RecordListResponseListener(recordListCB)
        val recordListErrorListener = RecordListErrorListener(recordListCB)
        val request = SimpleRequest(Request.Method.GET, targetUrl, null, recordListResponseListener, recordListErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Receives the summary outcome; errorMsg is empty for transport errors or a null response and
     * is the server's responseMsg otherwise.
     */
    interface RecordHeadCallback {
        fun onSuccess(summary: LoanSummary)
        fun onFailure(errorMsg: String)
    }

    /**
     * Same contract as RecordHeadCallback, but it carries a PlatformLoanListModel on success.
     */
    interface RecordListCallback {
        fun onSuccess(listModel: PlatformLoanListModel)
        fun onFailure(errorMsg: String)
    }

    //=====================获取温馨提示===================================
    fun requestNotice(function: String, version: String, notifyCB: NotifyCallback) {
        // Unlike the list request, these notice parameters are sent unencrypted as plain query
        // pairs.
        val url = RxdUrls.instance.ftis2BasicUrl
        val list = ArrayList<NameValuePair>()
        list.add(BasicNameValuePair("plateformType", "02"))
        list.add(BasicNameValuePair("version", version))
        list.add(BasicNameValuePair("function", function))
        val targetUrl = builderUrl(url, "preview/getFunctionNotice.do?", list)
        val notifySuccessListener = NotifySuccessListener(notifyCB)
        val notifyErrorListener = NotifyErrorListener(notifyCB)
        val request = SimpleRequest(Request.Method.GET, targetUrl, null, notifySuccessListener, notifyErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface NotifyCallback {
        fun onSuccess(model: RxdNotifyModel)

        fun onFailure(errorMsg: String)
    }

}
