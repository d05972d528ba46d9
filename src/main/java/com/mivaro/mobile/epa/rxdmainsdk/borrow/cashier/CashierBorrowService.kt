/*
 * Sends three GET requests for the cash-loan flow through the shared Volley queue without caching:
 * one fetches borrow info, one runs a pre-borrow check and one fetches a function notice. Each
 * call builds its URL with the inherited builderUrl, then pairs a success listener and an error
 * listener that both report to the same caller-supplied callback. Success listeners parse the
 * response body into a model and call onSuccess only when its responseCode equals "0000"; a null
 * body, any other code or a Volley error ends in onFailure. Only the check request serializes its
 * parameters to JSON, encrypts them and sends them as a single URL-encoded data parameter.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import com.mivaro.mobile.epa.rxdmainsdk.borrow.VerifyResult
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Extends NetDataHelper to use builderUrl, and passes itself to the request controller with every
 * queued request.
 */
class CashierBorrowService : NetDataHelper() {

    interface BorrowInfoCallback {
        fun onSuccess(model: RxdCashierBorrowInfoModel)

        fun onFailure(errorMsg: String)
    }

    /**
     * Holds the caller's avaQuota and sets it on the model before the response is parsed into that
     * model.
     */
    class BorrowInfoListener(private val callback: BorrowInfoCallback, private val avaQuota: String) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) = handleResponse(response)

        private fun handleResponse(bean: NetworkBean?): Unit {
            // A missing response body is reported as a failure with an empty message, the same way
            // a transport error is reported.
            if (bean == null) {
                callback.onFailure("")
                return
            }

            val model = RxdCashierBorrowInfoModel()
            model.quota = avaQuota
            model.parseFromJson(bean.result)

            // For any other code, the server's responseMsg from the parsed model is passed to
            // onFailure.
            if ("0000" == model.responseCode) {
                callback.onSuccess(model)
            } else {
                callback.onFailure(model.responseMsg)
            }
        }
    }

    /**
     * Ignores the VolleyError's details and always reports failure with an empty message.
     */
    class BorrowInfoErrorListener(private val callback: BorrowInfoCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }

    fun queryBorrowInfo(avaQuota: String, cashierBorrowInfoCB: BorrowInfoCallback) {
        // This endpoint takes no query parameters, so an empty list is passed and only the path is
        // added to the trade base URL.
        val url = builderUrl(RxdUrls.instance.ftis2TradeUrl, "loanGateway/cashLoanqueryBorrow.do?", ArrayList())
        val listener = BorrowInfoListener(cashierBorrowInfoCB, avaQuota)
        val errorListener = BorrowInfoErrorListener(cashierBorrowInfoCB)
        val request = SimpleRequest(Request.Method.GET, url, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface VerifyCallback {
        fun onSuccess(bean: VerifyResult)

        fun onFailure(errorMsg: String)
    }

    /**
     * Follows the same null, "0000" and failure steps as BorrowInfoListener, but parses the body
     * into a VerifyResult.
     */
    class VerifyListener(private val callback: VerifyCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) = handleResponse(response)

        private fun handleResponse(bean: NetworkBean?): Unit {
            if (bean == null) {
                callback.onFailure("")
                return
            }

            val verifyResult = VerifyResult()
            verifyResult.parseJson(bean.result)
            if ("0000" == verifyResult.responseCode) {
                callback.onSuccess(verifyResult)
            } else {
                callback.onFailure(verifyResult.responseMsg)
            }
        }

    }

    class VerifyErrorListener(private val callback: VerifyCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }

    }

    /**
     * 借款前校验接口
     */
    fun submitBorrowCheck(infoModel: CashierBorrowParams, verifyBorrowInfoCB: VerifyCallback) {
        val url = RxdUrls.instance.ftis2TradeUrl

        val paramsMap = HashMap<String, String>()
        paramsMap.put("applyAmount", infoModel.applyAmount)
        // The rate is always sent under the key "loanRate". A rateType of "01" sends loanRate, and
        // any other value, including an empty one, sends loanRateAlt.
        if ("01" == infoModel.rateType) {
            paramsMap.put("loanRate", infoModel.loanRate)
        } else {
            paramsMap.put("loanRate", infoModel.loanRateAlt)
        }
        paramsMap.put("loanTerm", infoModel.loanTerm)
        paramsMap.put("termType", infoModel.termType)
        paramsMap.put("repayWay", infoModel.repayWay)
        paramsMap.put("personLoanId", infoModel.personLoanId)
        paramsMap.put("quickSignId", infoModel.quickSignId)
        paramsMap.put("appointRepayDate", infoModel.appointRepayDate)
        paramsMap.put("projectCode", infoModel.projectCode)
        paramsMap.put("contractTemplateCode", infoModel.contractTemplateCode)
        paramsMap.put("rateType", infoModel.rateType)

        var deviceInfo = HashMap<String, String>()
        val tmpDeviceInfo = infoModel.deviceInfo
        // A non-null, non-empty caller map is sent as it is, with no defaults merged in. Otherwise
        // a fixed map is sent with terminal set to "13" and every other key empty.
        if (tmpDeviceInfo != null && tmpDeviceInfo.size > 0) {
            deviceInfo = tmpDeviceInfo
        } else {
            deviceInfo.put("terminal", "13")
            deviceInfo.put("appToken", "")
            deviceInfo.put("appId", "")
            deviceInfo.put("city", "")
            deviceInfo.put("conType", "")
            deviceInfo.put("devAlias", "")
            deviceInfo.put("devId", "")
            deviceInfo.put("imsi", "")
            deviceInfo.put("isRoot", "")
            deviceInfo.put("lat", "")
            deviceInfo.put("lng", "")
            deviceInfo.put("mobNum", "")
            deviceInfo.put("province", "")
            deviceInfo.put("simSerialnumber", "")
            deviceInfo.put("srHeight", "")
            deviceInfo.put("srWidth", "")
            deviceInfo.put("ssid", "")
            deviceInfo.put("sysVer", "")
            deviceInfo.put("wlanMacaddress", "")
            deviceInfo.put("wmac", "")
        }
        // deviceInfo is nested as a JSON object under the key "deviceInfo" in the request JSON,
        // not as a string.
        val deviceInfoJson = JSONObject(deviceInfo)

        val requestParamJson = JSONObject(paramsMap)
        requestParamJson.put("deviceInfo", deviceInfoJson)

        // The whole JSON is encrypted with pbeLocalEncrypt and then URL-encoded as UTF-8, so the
        // request carries only the one "data" parameter and no plain fields.
        val pbeParams = EpaEncrypt.pbeLocalEncrypt(requestParamJson.toString())
        val urlEncodeParams = URLEncoder.encode(pbeParams, "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", urlEncodeParams))

        val newUrl = builderUrl(url, "loanGateway/cashLoanborrowCheck.do?", params)

        val listener = VerifyListener(verifyBorrowInfoCB)
        val errorListener = VerifyErrorListener(verifyBorrowInfoCB)
        val request = SimpleRequest(Request.Method.GET, newUrl, null, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface NotifyCallback {
        fun onSuccess(notify: RxdNotifyModel)

        fun onFailure(errorMsg: String)
    }

    class NotifyListener(private val callback: NotifyCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) = handleResponse(response)

        private fun handleResponse(bean: NetworkBean?): Unit {
            if (bean == null) {
                callback.onFailure("")
                return
            }

            val notify = RxdNotifyModel()
            notify.parseJson(bean.result)
            // Unlike the other two listeners, this one drops the server message: any code other
            // than "0000" calls onFailure with an empty string.
            if ("0000" == notify.responseCode) {
                callback.onSuccess(notify)
            } else {
                callback.onFailure("")
            }
        }
    }

    class NotifyErrorListener(private val callback: NotifyCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }

    /**
     * Queries the basic URL rather than the trade URL. plateformType is fixed to "02", and the
     * caller supplies version and function unencrypted.
     */
    fun queryFunctionNotice(function: String, version: String, notifyCB: NotifyCallback) {
        val url = RxdUrls.instance.ftis2BasicUrl
        val path = "preview/getFunctionNotice.do?"
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("plateformType", "02"))
        params.add(BasicNameValuePair("version", version))
        params.add(BasicNameValuePair("function", function))
        val newUrl = builderUrl(url, path, params)
        val listener = NotifyListener(notifyCB)
        val errListener = NotifyErrorListener(notifyCB)
        val request = SimpleRequest(Request.Method.GET, newUrl, null, listener, errListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(error: VolleyError?) {

    }

}
