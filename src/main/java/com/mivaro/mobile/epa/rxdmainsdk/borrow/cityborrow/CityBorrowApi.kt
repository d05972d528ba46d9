/*
 * Sends two GET requests to the loan gateway and turns each reply into a typed callback.
 * queryCityBorrow fetches the city loan details as a CityBorrowInfo, and checkCityBorrowInfo
 * submits an application for checking and yields a VerifyResult. Each call builds its URL from the
 * trade base URL, wraps the caller's callback in a success listener and an error listener, and
 * queues the request without caching. The listeners call onSuccess only for response code "0000",
 * and a null reply, any other code or a network error all end in onFailure.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cityborrow

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdmainsdk.borrow.VerifyResult
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class CityBorrowApi : NetDataHelper() {

    /**
     * This request carries no parameters beyond its fixed path.
     */
    fun queryCityBorrow(cityBorrowInfoCB: CityBorrowCallback) {
        val baseUrl = RxdUrls.instance.ftis2TradeUrl
        val urlPre = "loanGateway/cityQueryBorrow.do?"
        val param = ArrayList<NameValuePair>()
        val url = builderUrl(baseUrl, urlPre, param)
        val successListener = CityBorrowSuccessListener(cityBorrowInfoCB)
        val errorListener = CityBorrowErrorListener(cityBorrowInfoCB)
        val request = SimpleRequest(Request.Method.GET, url, null, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    fun checkCityBorrowInfo(
        appToken: String, applyAmount: String,
        applyNo: String, terminal: String, verifyCityBorrowInfoCB: VerifyCityBorrowCallback
    ) {
        val baseUrl = RxdUrls.instance.ftis2TradeUrl
        val urlPre = "loanGateway/cityBorrowInfoCheck.do?"

        // The four values travel as one JSON object, for example
        // {"applyNo":"A1","terminal":"..."}, and its key order follows the HashMap, so it is not
        // fixed.
        val requestParamMap = HashMap<String, String>()
        requestParamMap["appToken"] = appToken
        requestParamMap["applyAmount"] = applyAmount
        requestParamMap["applyNo"] = applyNo
        requestParamMap["terminal"] = terminal

        val strData = JSONObject(requestParamMap as Map<*, *>).toString()
        // The JSON text is encrypted and then URL-encoded because it is sent as the single query
        // parameter "data" of a GET request, so it must not contain characters that would break
        // the URL.
        val encode = EpaEncrypt.pbeLocalEncrypt(strData)
        val urlEncode = URLEncoder.encode(encode, "utf-8")
        val param = ArrayList<NameValuePair>()
        param.add(BasicNameValuePair("data", urlEncode))
        val url = builderUrl(baseUrl, urlPre, param)
        val successListener = VerifyBorrowSuccessListener(verifyCityBorrowInfoCB)
        val errorListener = VerifyBorrowErrorListener(verifyCityBorrowInfoCB)
        val request = SimpleRequest(Request.Method.GET, url, null, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(volleyError: VolleyError) {

    }


    class CityBorrowSuccessListener(private val callback: CityBorrowCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }

        private fun handleResponse(networkBean: NetworkBean?) {
            if (networkBean == null) {
                // A null bean is reported with an empty message, the same as a transport error in
                // CityBorrowErrorListener, so callers cannot tell the two cases apart.
                callback.onFailure("")
            } else {
                val cityBorrowInfo = CityBorrowInfo()
                val result = networkBean.result
                cityBorrowInfo.parseJson(result)
                // Success is decided here by the literal "0000", while CityBorrowInfo fills its
                // data fields only when the code matches ReturnCodes.successCode.
                if ("0000" == cityBorrowInfo.responseCode) {
                    callback.onSuccess(cityBorrowInfo)
                } else {
                    callback.onFailure(cityBorrowInfo.responseMsg)
                }
            }
        }
    }

    class CityBorrowErrorListener(private val callback: CityBorrowCallback) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            callback.onFailure("")
        }
    }

    class VerifyBorrowSuccessListener(private val callback: VerifyCityBorrowCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResponse(response)
        }


        /**
         * Works like CityBorrowSuccessListener but parses a VerifyResult. On a non-success code it
         * passes the server's responseMsg to onFailure, and that message is empty when the field
         * is absent.
         */
        private fun handleResponse(networkBean: NetworkBean?) {
            if (networkBean == null) {
                callback.onFailure("")
            } else {
                val verifyResult = VerifyResult()
                verifyResult.parseJson(networkBean.result)
                if ("0000" == verifyResult.responseCode) {
                    callback.onSuccess(verifyResult)
                } else {
                    callback.onFailure(verifyResult.responseMsg)
                }
            }
        }
    }

    class VerifyBorrowErrorListener(private val callback: VerifyCityBorrowCallback) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            callback.onFailure("")
        }
    }


    interface VerifyCityBorrowCallback {
        fun onSuccess(verifyResult: VerifyResult)
        fun onFailure(message: String)
    }

    interface CityBorrowCallback {
        fun onSuccess(cityBorrowInfo: CityBorrowInfo)
        fun onFailure(message: String)
    }
}
