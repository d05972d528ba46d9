/*
 * Sends two encrypted GET requests to the loan gateway and reports the parsed answers through
 * callbacks. Both public methods put their arguments in a map, turn it into JSON, encrypt it with
 * EpaEncrypt.pbeLocalEncrypt, URL-encode it into one data query parameter, build the URL from the
 * trade base URL and an interface path, and queue a SimpleRequest. The nested listeners parse the
 * NetworkBean result and call onSuccess only for response code 0000; every other outcome goes to
 * onError. Results arrive asynchronously, after the method has returned.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.info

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

/**
 * 平台借款信息查询以及借款信息验证
 */
class PlBorrowApi : NetDataHelper() {

    /**
     * 查询平台借款信息
     */
    public fun queryBorrowInfo(partnerNo: String, type: String, plBorrowInfoCB: BorrowInfoCallback) {
        val baseUrl: String = RxdUrls.instance.ftis2TradeUrl

        val paramMap: HashMap<String, String> = HashMap()
        val interfaceId: String = "loanGateway/platformQueryBorrow.do?"
        // 额度合作方编号
        paramMap.put("quotaPartnerNo", partnerNo)
        // 额度类型
        paramMap.put("quotaType", type)

        // Built from a HashMap, so the keys have no fixed order, for example {quotaPartnerNo:
        // partnerNo, quotaType: type}.
        val jsonParams: String = JSONObject(paramMap).toString()

        // The plain JSON never goes on the URL; only this encrypted form of it is sent.
        val encryptDataParam: String = EpaEncrypt.pbeLocalEncrypt(jsonParams)
        // 加密数据URL编码
        val encodeData: String = URLEncoder.encode(encryptDataParam, "utf-8")

        val pairList: ArrayList<NameValuePair> = ArrayList<NameValuePair>()
        pairList.add(BasicNameValuePair("data", encodeData))

        val fullUrl: String = builderUrl(baseUrl, interfaceId, pairList)


        val listener: Response.Listener<NetworkBean> = BorrowInfoListener(plBorrowInfoCB)
        val errorListener: Response.ErrorListener = BorrowInfoErrorListener(plBorrowInfoCB)

        // GET with a null body, so the encrypted payload travels only in the query string of
        // fullUrl.
        val request: SimpleRequest = SimpleRequest(
                Request.Method.GET,
                fullUrl,
                null,
                listener,
                errorListener
        )
        // Queues the request and returns at once. Only one of the two listeners runs later, when
        // Volley delivers the response or the error.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 验证平台借款信息信息
     */
    public fun verifyBorrowInfo(appToken: String, applyAmount: String, loanRate: String, loanTerm: String, projectCode: String,
                         quotaPartnerNo: String, quotaType: String, repayWay: String, termType: String, terminal: String,
                         verifyPLBorrowInfoCB: VerifyCallback) {
        val baseUrl: String = RxdUrls.instance.ftis2TradeUrl

        val paramMap: HashMap<String, String> = HashMap()
        val interfaceId: String = "loanGateway/platformBorrowInfoCheck.do?"
        // AppToken
        paramMap.put("appToken", appToken)
        // 申请金额
        paramMap.put("applyAmount", applyAmount)
        // 借款利率
        paramMap.put("loanRate", loanRate)
        // 借款期数
        paramMap.put("loanTerm", loanTerm)
        // 产品标识
        paramMap.put("projectCode", projectCode)
        // 额度合作方编号
        paramMap.put("quotaPartnerNo", quotaPartnerNo)
        // 额度类型
        paramMap.put("quotaType", quotaType)
        // 期数类型
        paramMap.put("termType", termType)
        // 还款方式
        paramMap.put("repayWay", repayWay)
        // 终端类型
        paramMap.put("terminal", terminal)
        // Same encoding path as queryBorrowInfo: all ten arguments become one JSON object, which
        // is encrypted and URL-encoded into the data parameter.
        val jsonParams: String = JSONObject(paramMap).toString()

        val encryptDataParam: String = EpaEncrypt.pbeLocalEncrypt(jsonParams)
        // 加密数据URL编码
        val encodeData: String = URLEncoder.encode(encryptDataParam, "utf-8")

        val pairList: ArrayList<NameValuePair> = ArrayList<NameValuePair>()
        pairList.add(BasicNameValuePair("data", encodeData))

        val fullUrl: String = builderUrl(baseUrl, interfaceId, pairList)


        val listener: Response.Listener<NetworkBean> = VerifyListener(verifyPLBorrowInfoCB)
        val errorListener: Response.ErrorListener = VerifyErrorListener(verifyPLBorrowInfoCB)

        val request: SimpleRequest = SimpleRequest(
                Request.Method.GET,
                fullUrl,
                null,
                listener,
                errorListener
        )
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * onResponse only delegates to handleResponse, which turns the delivered bean into exactly one
     * callback.
     */
    class BorrowInfoListener(private val callback: BorrowInfoCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(bean: NetworkBean?) {
            handleResponse(bean)
        }

        fun handleResponse(bean: NetworkBean?) {

            if (bean != null) {
                val borrowInfo = BorrowInfoResult()
                val resultJson = bean.result
                borrowInfo.parse(resultJson)
                // The literal 0000 decides the branch. Any other responseCode sends the server's
                // responseMsg to onError.
                if ("0000".equals(borrowInfo.responseCode)) {
                    callback.onSuccess(borrowInfo)
                } else {
                    callback.onError(borrowInfo.responseMsg)
                }
            } else {
                // A null bean reports an empty message, the same as a network failure, so callers
                // cannot tell the two apart by the text.
                callback.onError("")
            }

        }
    }

    /**
     * Discards the VolleyError and reports an empty message for timeouts, connection failures and
     * HTTP error statuses alike.
     */
    class BorrowInfoErrorListener(private val callback: BorrowInfoCallback) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            callback.onError("")
        }
    }

    /**
     * Gets one outcome per queryBorrowInfo call: onSuccess with the parsed result, or onError with
     * the server message or an empty string.
     */
    interface BorrowInfoCallback {
        fun onSuccess(borrowInfo: BorrowInfoResult)

        fun onError(exMsg: String)
    }

    interface VerifyCallback {
        fun onSuccess(verifyPLBorrowInfo: VerifyResult)

        fun onError(exMsg: String)
    }


    /**
     * Same flow as BorrowInfoListener, but the bean is parsed into a VerifyResult with parseJson
     * before the check for 0000.
     */
    class VerifyListener(private val callback: VerifyCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(bean: NetworkBean?) {
            handleResponse(bean)
        }

        fun handleResponse(bean: NetworkBean?) {
            if (bean != null) {
                val verifyPLBorrowInfo = VerifyResult()
                val resultJson = bean.result
                verifyPLBorrowInfo.parseJson(resultJson)
                if ("0000".equals(verifyPLBorrowInfo.responseCode)) {
                    callback.onSuccess(verifyPLBorrowInfo)
                } else {
                    callback.onError(verifyPLBorrowInfo.responseMsg)
                }
            } else {
                callback.onError("")
            }

        }
    }

    class VerifyErrorListener(private val callback: VerifyCallback) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            callback.onError("")
        }
    }

    /**
     * Required override from NetDataHelper that does nothing; both requests here pass their own
     * error listeners.
     */
    override fun onErrorResponse(error: VolleyError?) {

    }
}
