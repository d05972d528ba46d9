/*
 * Builds and sends three GET requests to the same trade base URL. Each one serialises a parameter
 * map to JSON, encrypts it with EpaEncrypt.pbeLocalEncrypt and URL-encodes the result as the
 * single "data" query parameter, which builderUrl appends to an endpoint path. The calls form a
 * chain: queryCardBin yields the RxdCardbinModel that sendSmsCode needs, and sendSmsCode yields
 * the quickAuthId and smsSessionId that verifySmsCode needs. Each request reports through its own
 * callback interface. It calls onSuccess only when the parsed responseCode is "0000", and onFail
 * otherwise, with the server's responseMsg, or with an empty string when the response is null or
 * Volley reports an error.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier.RxdCashierBorrowBankcardModel
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class BankcardRequestManager: NetDataHelper() {

    interface CardBinCallback{
        fun onSuccess(cardBin: RxdCardbinModel)
        fun onFail(message: String)
    }
    /**
     * Looks up card details for bankCardNo; the parsed RxdCardbinModel goes to onSuccess and is
     * the input that sendSmsCode expects.
     */
    fun queryCardBin(bankCardNo: String, getCardbinCB: CardBinCallback) {
        val url = RxdUrls.instance.ftis2TradeUrl

        val params = hashMapOf<String,String>()
        params["bussinessType"] = "loan"
        params["cardNo"] = bankCardNo
        val jsonObject = JSONObject(params)
        // The encrypted text is URL-encoded so it survives as a query-string value whatever
        // characters it contains.
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()),"utf-8")
        var paramsList = mutableListOf<NameValuePair>()
        paramsList.add(BasicNameValuePair("data", data))
        val postUrl = builderUrl(url, "loanGateway/cardCheck.do?", paramsList)
        // A null response counts as a failure with an empty message, so callers must accept an
        // empty string in onFail.
        val queryCardBinListener = Response.Listener<NetworkBean> { response ->
            if(response == null) {
                getCardbinCB.onFail("")
                return@Listener
            }
            val model = RxdCardbinModel()
            model.parseFromJson(response.result)
            if("0000".equals(model.responseCode)) {
                getCardbinCB.onSuccess(model)

            } else {
                getCardbinCB.onFail(model.responseMsg)

            }
        }
        // Details of the VolleyError are dropped here; the callback only sees an empty message.
        val queryCardBinError = Response.ErrorListener { error ->
            getCardbinCB.onFail("")
        }
        // Despite the variable name postUrl, this is a GET request: all data travels in the URL's
        // query string and the body is null.
        val queryCardBinRequest = SimpleRequest(Request.Method.GET, postUrl, null, queryCardBinListener, queryCardBinError)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(queryCardBinRequest, this)

    }

    interface  AuthCallback{
        fun onSuccess(quickAuthId:String,smsSessionId:String)
        fun onFail(message:String)
    }

    /**
     * Every field except mobileNo and the fixed currency is taken from the card model, so cardBin
     * should come from a successful queryCardBin call.
     */
    fun sendSmsCode(cardBin: RxdCardbinModel, phoneNumber:String, getSmsCB: AuthCallback) {
        val url = RxdUrls.instance.ftis2TradeUrl

        val params = hashMapOf<String, String>()
        params.put("cardNo", cardBin.cardNumber)
        params.put("payChannelCode", cardBin.payChannelCode)
        params.put("rcsCode", cardBin.rcsCode)
        params.put("payTypeCode", cardBin.payTypeCode)
        params.put("providerCode", cardBin.providerCode)
        params.put("cardType", cardBin.cardType)
        params.put("cvv", cardBin.extraInfo)
        params.put("mobileNo", phoneNumber)
        params.put("expYear", "")
        params.put("expMonth", "")
        params.put("currency", "CNY")
        val jsonObject = JSONObject(params)
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8")

        val paramsList = mutableListOf<NameValuePair>()
        paramsList.add(BasicNameValuePair("data", data))
        val postUrl = builderUrl(url, "loanGateway/sendSignMsg.do?", paramsList)
        val sendSignMsgListener = Response.Listener<NetworkBean> {response ->
            if(response==null) {
                getSmsCB.onFail("")
                return@Listener
            }
            val authResponse = QuickAuthResponse()
            authResponse.parseFromJson(response.result)
            // Both ids are forwarded on success; verifySmsCode needs them alongside
            // phoneValidateCode.
            if("0000".equals(authResponse.responseCode)) {
                getSmsCB.onSuccess(authResponse.quickAuthId,authResponse.smsSessionId)
            }else{
                getSmsCB.onFail(authResponse.responseMsg)
            }
        }
        val sendSignMsgErrorListener = Response.ErrorListener {
            getSmsCB.onFail("")
        }
        val sendSignMsgRequest = SimpleRequest(Request.Method.GET, postUrl, null, sendSignMsgListener, sendSignMsgErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(sendSignMsgRequest, this)

    }

    interface BindBankcardCallback{
        fun onSuccess(model: RxdCashierBorrowBankcardModel)
        fun onFail(message: String)
    }
    /**
     * Submits phoneValidateCode together with the quickAuthId and smsSessionId from sendSmsCode's
     * success callback; on "0000" the parsed RxdCashierBorrowBankcardModel goes to onSuccess.
     */
    fun verifySmsCode(phoneValidateCode: String,quickAuthId:String,smsSessionId:String,deviceId:String ,verifySmsCB: BindBankcardCallback) {
        val url = RxdUrls.instance.ftis2TradeUrl

        val params = hashMapOf<String,String>()
        params["smsSessionId"] = smsSessionId
        params["phoneCode"] = phoneValidateCode
        params["quickAuthId"] = quickAuthId
        params["isRealAuth"] = "0"
        params["deviceId"] = deviceId
        params["platFormCode"] = "02"
        params["terminal"] = "13"
        params["bussinessType"] = "loan"
        // Adds the system version reported by DeviceInfoUtil to the payload before it is
        // encrypted.
        params["DeviceSysVersion"] = com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil.getSystemVersion()
        val jsonObject = JSONObject(params)
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8")

        val paramsList = mutableListOf<NameValuePair>()
        paramsList.add(BasicNameValuePair("data", data))
        val postUrl = builderUrl(url, "loanGateway/quickpaySignSubmit.do?", paramsList)
        val quickpaySignSubmitListener = Response.Listener<NetworkBean> {response ->
            if(response==null) {
                verifySmsCB.onFail("")
                return@Listener
            }
            val model = RxdCashierBorrowBankcardModel()
            model.parseFromJson(response.result)
            if("0000".equals(model.responseCode)) {
                verifySmsCB.onSuccess(model)
            }else{
                verifySmsCB.onFail(model.responseMsg)
            }

        }
        val quickpaySignSubmitErrorListener = Response.ErrorListener {
            verifySmsCB.onFail("")
        }
        val quickpaySignSubmitRequest = SimpleRequest(Request.Method.GET, postUrl, null, quickpaySignSubmitListener, quickpaySignSubmitErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(quickpaySignSubmitRequest, this)

    }

    /**
     * Does nothing; each request above handles its own errors through the ErrorListener passed to
     * SimpleRequest.
     */
    override fun onErrorResponse(error: VolleyError?) {
    }

}
