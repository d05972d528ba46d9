/*
 * Sends the home screen's credit and advert requests and routes their responses to caller
 * callbacks. loadCredit serialises a Bundle through buildRequestData and buildLoanIndexUrl and
 * hands the response to the credit listeners. loadAdvert builds its query by hand and uses
 * AdvertResponseListener plus an inline error listener. Both queue a SimpleRequest through
 * VolleyRequestController without cache.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.net

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.AdvertData
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.CreditQuota
import org.apache.http.NameValuePair
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

class HomeDataHelper : NetDataHelper() {

    private val tag = HomeDataHelper::class.java.simpleName

    fun loadCredit(callback: CreditCallback) {
        // 构建请求参数
        val bundle = Bundle()
        // The request carries one entry: AppSettings.ProfileState.authToken under the
        // RequestKeys.ApplyFormKeys.instance.channelCode key.
        bundle.putString(RequestKeys.ApplyFormKeys.instance.channelCode, AppSettings.ProfileState.authToken)
        val request = SimpleRequest(
            buildLoanIndexUrl(bundle),
            CreditResponseListener(callback),
            CreditErrorListener(callback)
        )
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    private fun buildLoanIndexUrl(bundle: Bundle): String {
        val params = ArrayList<NameValuePair>()
        params.add(
            BasicNameValuePair(
                ApiPath.dataKey,
                buildRequestData(bundle)!!["data"]
            )
        )
        return builderUrl(
            RxdUrls.instance.ftis2TradeUrl,
            "loanGateway/loanIndex.do?",
            params
        )
    }

    fun loadAdvert(
        type: String,
        eppVersion: String,
        callback: AdvertCallback
    ) {
        val url = RxdUrls.instance.ftisUrl + "preview/queryAdvertView.do"
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("service", "queryAdvertView"))
        val jsonBundle = HashMap<String, String>()
        jsonBundle["eppVersion"] = eppVersion
        jsonBundle["terminalType"] = "EPP_ANDROID"
        jsonBundle["advertType"] = type
        // For example, type "home" and version "1.0" give a data object holding eppVersion 1.0,
        // terminalType EPP_ANDROID and advertType home, with key order following the HashMap.
        params.add(
            BasicNameValuePair(
                "data",
                JSONObject(jsonBundle).toString()
            )
        )
        val requestUrl = appendParams(url, params)
        val request = SimpleRequest(
            requestUrl,
            AdvertResponseListener(callback),
            Response.ErrorListener { error ->
                onErrorResponse(error)
                callback.onError(error.toString())
            }
        )
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * bundle must be non-null or the !! throws. The result is a one-entry map whose "data" key
     * holds the JSON text, and a failed serialisation becomes null.
     */
    private fun buildRequestData(bundle: Bundle?): Map<String, String>? {
        val jsonBundle = BundleJsonHelper.bundleToMap(bundle!!)
        val jsonObject = JSONObject(jsonBundle)
        LogUtils.json(jsonObject.toString())
        return try {
            val jsonString = jsonObject.toString()
            HashMap<String, String>().apply {
                put("data", jsonString)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun appendParams(url: String, params: List<NameValuePair>): String {
        // Each name and value is percent-encoded and the pairs are joined with &, so
        // [service=queryAdvertView] gives url?service=queryAdvertView.
        return "$url?${URLEncodedUtils.format(
            params,
            "UTF-8"
        )}"
    }

    override fun onErrorResponse(error: VolleyError?) {
        LogUtils.d(tag, error.toString())
    }

    interface CreditCallback {
        fun onSuccess(data: CreditQuota)
        fun onError(error: String)
    }

    interface AdvertCallback{
        fun onSuccess(data: AdvertData)
        fun onError(error: String)
    }
}
