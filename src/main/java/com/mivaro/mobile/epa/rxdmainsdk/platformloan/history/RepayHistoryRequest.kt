/*
 * Builds and queues the GET request that fetches one page of platform-loan repayment history.
 * loadRepayHistory packs the page number into JSON, encrypts it with EpaEncrypt.pbeLocalEncrypt
 * and URL-encodes it into a single data parameter. The reply or error then goes to
 * HistoryResponseListener or HistoryErrorListener, and both report through RepayHistoryCallback.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import com.android.volley.Request
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class RepayHistoryRequest  : NetDataHelper() {

    fun loadRepayHistory(pages: Int, historyCB: RepayHistoryCallback) {
        val urlService = RxdUrls.instance.ftis2TradeUrl
        val jsonData = HashMap<String, String>()
        jsonData.put("pages", pages.toString())
        // The page number is sent only inside the encrypted payload; for page 2 the plaintext is
        // {"pages":"2"}, since the value is stored as a string.
        val encrypt = EpaEncrypt.pbeLocalEncrypt(JSONObject(jsonData).toString())
        // URL-encoding keeps characters in the encrypted text that are reserved in query strings
        // from breaking the data parameter.
        val urlParam: String = URLEncoder.encode(encrypt, "utf-8")
        val listParams: ArrayList<NameValuePair> = ArrayList()
        listParams.add(BasicNameValuePair("data", urlParam))
        val url = builderUrl(urlService, "loanGateway/platformQueryRepayMentList.do?", listParams)
        val reqListener = HistoryResponseListener(historyCB)
        val errorListener = HistoryErrorListener(historyCB)

        val request = SimpleRequest(Request.Method.GET, url, null, reqListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }


    /**
     * Errors for this request are routed to HistoryErrorListener, so this inherited hook does
     * nothing.
     */
    override fun onErrorResponse(error: VolleyError?) {

    }


    /**
     * For each load, exactly one of these methods is called, as chosen by the two listeners.
     */
    interface RepayHistoryCallback {

        fun onSuccess(response: RepayHistoryResponse)

        fun onFailure(msg: String)

        fun onEmpty()

    }

}
