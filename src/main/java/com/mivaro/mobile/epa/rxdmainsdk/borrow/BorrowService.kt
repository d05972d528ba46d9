/*
 * Sends the loan-gateway calls behind a borrow flow: repayment trial, borrow submission,
 * payment-password check, SMS sending, SMS verification and face verification. Each public method
 * puts its fields in a map, turns it into JSON, encrypts it with EpaEncrypt.pbeLocalEncrypt,
 * URL-encodes the result and sends it as one "data" value, either in the query string of a GET
 * SimpleRequest or in the body map of a POST UploadRequest. Responses go to small listener classes
 * that parse the result code and call the matching method on a caller-supplied callback interface.
 * The only shared state is verificationType: submitBorrow writes it, and the password listener
 * reads it when the response arrives.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import android.text.TextUtils
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.UploadRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 借款服务类
 *
 * 封装还款试算、提交借款、验证密码、发送短信、验证短信、验证人脸等接口
 */
class BorrowService : NetDataHelper() {

    /** 当前密码校验类型 */
    var verificationType: String = ""
        /**
         * Only submitBorrow writes this, and it stays empty until the first call. The anonymous
         * listener in verifyPayPassword reads it when the response arrives, not when the request
         * is sent, so a second submitBorrow call made before that response changes which success
         * callback fires.
         */
        private set

    /**
     * 还款计划试算
     *
     * @param loanAmount 借款金额
     * @param loanRate 借款产品利率
     * @param loanTerm 借款产品期数
     * @param termType 借款产品期限类型
     * @param repayWay 借款产品还款方式
     * @param projectCode 产品编码
     * @param appointRepayDate 约定还款日编码
     */
    fun requestRepayTrial(loanAmount: String, loanRate: String, loanTerm: String,
                          termType: String, repayWay: String, projectCode: String,
                          appointRepayDate: String, repayTrialCB: RepayTrialCallback) {
        // All six requests use this same base URL and differ only in the path and payload.
        val preUrl = RxdUrls.instance.ftis2TradeUrl
        val map = HashMap<String, String>()
        map.put("loanAmount", loanAmount)
        map.put("loanRate", loanRate)
        map.put("loanTerm", loanTerm)
        map.put("termType", termType)
        map.put("repayWay", repayWay)
        map.put("projectCode", projectCode)
        map.put("appointRepayDate", appointRepayDate)
        // Each field sits inside the encrypted JSON, not as its own parameter. The encrypted text
        // is URL-encoded with UTF-8 so that it can travel as a single query value.
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(map as Map<*, *>).toString()), "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", data))
        // The path ends in "?" and the one data pair goes to builderUrl, so for this GET request
        // the URL carries the whole payload.
        val url = builderUrl(preUrl, "loanGateway/repaymentTrial.do?", params)
        // The success listener parses a RepayPlanResult and passes it on only for code "0000". The
        // error listener reports an empty message.
        val successListener = RepayTrialResponseListener(repayTrialCB)
        val errorListener = RepayTrialErrorListener(repayTrialCB)

        // A GET request with a null body, queued through the shared controller without caching, so
        // every trial goes to the server.
        val request = SimpleRequest(Request.Method.GET, url, null, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 提交借款或验证密码
     *
     * @param borrowType 借款类型
     * @param verification 密码校验类型
     * @param simplePwd 简易密码
     * @param normalPwd 普通密码
     * @param verifyId 交易流水号
     * @param loanUse 贷款用途
     */
    fun submitBorrow(borrowType: String, verification: String, simplePwd: String,
                     normalPwd: String, verifyId: String, loanUse: String,
                     verifyPwdCB: VerifyPasswordCallback) {
        // This is stored before the request is dispatched because the verifyPayPassword listener
        // reads it later to pick between onVerifySuccess and onComplete.
        verificationType = verification
        // Only "01" goes straight to borrow submission. Every other value, including an empty
        // string, goes through password verification first. Example: "02" leads to onVerifySuccess
        // on code "0000", while "03" leads to onComplete.
        if ("01" == verification) {
            submitBorrowRequest(borrowType, simplePwd, normalPwd, verifyId, loanUse, verifyPwdCB)
        } else {
            verifyPayPassword(simplePwd, normalPwd, verifyId, loanUse, verifyPwdCB)
        }
    }

    /**
     * 提交借款请求
     */
    private fun submitBorrowRequest(borrowType: String, simplePwd: String,
                                    normalPwd: String, verifyId: String, loanUse: String,
                                    verifyPwdCB: VerifyPasswordCallback) {
        val preUrl = RxdUrls.instance.ftis2TradeUrl
        val map = HashMap<String, String>()
        // The simple password is MD5-hashed only when it is non-empty; otherwise an empty string
        // is sent, so the key is always present. The normal password goes into the JSON unchanged
        // and is protected only by the payload encryption.
        map.put("paymentSimplepwd", if (TextUtils.isEmpty(simplePwd)) "" else EpaEncrypt.getMD5Str(simplePwd))
        map.put("paymentPwd", normalPwd)
        // The SMS code key is sent empty because this path is authorised by password, not by SMS.
        map.put("smsCode", "")
        map.put("verifieId", verifyId)
        map.put("loanUse", loanUse)
        // Unlike the GET methods, the encoded data goes into the POST body map below, not into the
        // URL.
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(map as Map<*, *>).toString()), "utf-8")
        val paramsMap = HashMap<String, String>()
        paramsMap.put("data", data)
        // This list stays empty, so builderUrl adds no query parameters and the payload travels
        // only in the body.
        var paramsList = ArrayList<NameValuePair>()
        // The endpoint depends on borrowType. City and platform types have their own paths.
        // waywardLoanType and any unrecognised type, including an empty string, both post to
        // cashLoanborrowSubmit.
        var subUrl: String = when (borrowType) {
            RxdConstants.cityLoanType -> "loanGateway/cityBorrowSubmit.do?"
            RxdConstants.platformLoanType -> "loanGateway/platformBorrowSubmit.do?"
            RxdConstants.waywardLoanType -> "loanGateway/cashLoanborrowSubmit.do?"
            else -> "loanGateway/cashLoanborrowSubmit.do?"
        }
        val url = builderUrl(preUrl, subUrl, paramsList)
        // The submission listener reports code "0000" as onSuccess, which differs from the
        // onVerifySuccess and onComplete calls made after a password check.
        val successListener = BorrowSubmitResponseListener(verifyPwdCB)
        val errorListener = BorrowSubmitErrorListener(verifyPwdCB)

        // A POST with paramsMap as the form body. verifySmsCode and verifyFace build their
        // requests the same way.
        val request = UploadRequest(Request.Method.POST, url, paramsMap, 0, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 验证支付密码
     */
    private fun verifyPayPassword(simplePwd: String, normalPwd: String,
                                  verifyId: String, loanUse: String, verifyPwdCB: VerifyPasswordCallback) {
        val preUrl = RxdUrls.instance.ftis2TradeUrl
        val map = HashMap<String, String>()
        // The simple password is hashed in the same way as in submitBorrowRequest, but no smsCode
        // key is sent here.
        map.put("paymentSimplepwd", if (TextUtils.isEmpty(simplePwd)) "" else EpaEncrypt.getMD5Str(simplePwd))
        map.put("paymentPwd", normalPwd)
        map.put("verifieId", verifyId)
        map.put("loanUse", loanUse)
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(map as Map<*, *>).toString()), "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", data))
        val url = builderUrl(preUrl, "loanGateway/verifyPassword.do?", params)

        // This listener is defined inline rather than as a separate class because it reads the
        // service's verificationType when the response arrives.
        val successListener = object : Response.Listener<NetworkBean> {
            override fun onResponse(networkBean: NetworkBean?) {
                handleResponse(networkBean)
            }

            private fun handleResponse(networkBean: NetworkBean?) {
                // A null bean counts as a failure with an empty message, the same as a transport
                // error.
                if (networkBean == null) {
                    verifyPwdCB.onFailure("")
                } else {
                    val response = BorrowResponseModel()
                    response.parseResponse(networkBean.result)
                    // Error codes map the same way as in BorrowSubmitResponseListener. Only the
                    // success branch differs.
                    if ("0000" == response.responseCode) {
                        // Only "02" leads to onVerifySuccess. Because "01" never reaches this
                        // method through submitBorrow, every other type leads to onComplete.
                        if ("02" == verificationType) {
                            verifyPwdCB.onVerifySuccess()
                        } else {
                            verifyPwdCB.onComplete()
                        }
                    } else if ("4001" == response.responseCode || "7404" == response.responseCode) {
                        // 密码错误
                        verifyPwdCB.onPasswordWrong(response.responseMsg)
                    } else if ("4002" == response.responseCode || "7405" == response.responseCode) {
                        // 账户被锁
                        verifyPwdCB.onAccountLocked(response.responseMsg)
                    } else {
                        // Any code not listed above, including an empty one, is passed on as a
                        // general failure with the server's message.
                        verifyPwdCB.onFailure(response.responseMsg)
                    }
                }
            }
        }

        // Transport errors lead to onFailure("") and carry no detail from the VolleyError.
        val errorListener = VerifyPasswordErrorListener(verifyPwdCB)

        val request = SimpleRequest(Request.Method.GET, url, null, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 请求发送验证码
     *
     * @param pSceneId 场景编号
     * @param getSmsCallBack 发送短信回调
     */
    fun requestSmsCode(pSceneId: String, getSmsCallBack: SmsCallback) {
        val preUrl = RxdUrls.instance.ftis2TradeUrl
        val map = HashMap<String, String>()
        // The scene number is the only field; it tells the server which SMS scene to send.
        map.put("sceneId", pSceneId)
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(map as Map<*, *>).toString()), "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", data))
        val url = builderUrl(preUrl, "loanGateway/sendSms.do?", params)

        // Success means the server returned code "0000"; all other outcomes go to onError.
        val successListener = SmsResponseListener(getSmsCallBack)
        val errorListener = SmsErrorListener(getSmsCallBack)

        val request = SimpleRequest(Request.Method.GET, url, null, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 验证短信
     *
     * @param borrowType 借款类型
     * @param smsCode 短信验证码
     * @param pSceneId 场景编号
     * @param verifyId 验证流水号
     * @param loanUse 贷款用途
     */
    fun verifySmsCode(borrowType: String, smsCode: String, pSceneId: String,
                      verifyId: String, loanUse: String, verifySmsCB: VerifySmsCallback) {
        val preUrl = RxdUrls.instance.ftis2TradeUrl
        val map = HashMap<String, String>()
        // Both password fields are sent empty and the SMS code is filled in. The request goes to
        // the same borrowType-selected submit endpoint as submitBorrowRequest.
        map.put("paymentSimplepwd", "")
        map.put("paymentPwd", "")
        map.put("smsCode", smsCode)
        map.put("verifieId", verifyId)
        map.put("sceneId", pSceneId)
        map.put("loanUse", loanUse)
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(map as Map<*, *>).toString()), "utf-8")
        val paramsMap = HashMap<String, String>()
        paramsMap.put("data", data)
        var paramsList = ArrayList<NameValuePair>()
        // This mapping is the same as the one in submitBorrowRequest, so any change to the
        // endpoints must be made in all three copies.
        var subUrl: String = when (borrowType) {
            RxdConstants.cityLoanType -> "loanGateway/cityBorrowSubmit.do?"
            RxdConstants.platformLoanType -> "loanGateway/platformBorrowSubmit.do?"
            RxdConstants.waywardLoanType -> "loanGateway/cashLoanborrowSubmit.do?"
            else -> "loanGateway/cashLoanborrowSubmit.do?"
        }
        val url = builderUrl(preUrl, subUrl, paramsList)
        // The SMS listeners report code "0000" as onSuccess and everything else as onError. Unlike
        // the password path, they have no separate password-wrong or locked callbacks.
        val successListener = VerifySmsResponseListener(verifySmsCB)
        val errorListener = VerifySmsErrorListener(verifySmsCB)

        val request = UploadRequest(Request.Method.POST, url, paramsMap, 0, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 验证人脸
     *
     * @param borrowType 借款类型
     * @param verifyId 验证流水号
     * @param loanUse 贷款用途
     * @param delta 刷脸返回的delta数据
     * @param imageAction1 刷脸返回动作图1
     * @param imageAction2 刷脸返回动作图2
     * @param imageAction3 刷脸返回动作图3
     * @param imageEnvLive 刷脸返回环境图片
     * @param imageBestLive 刷脸返回最佳图片
     */
    @Throws(UnsupportedEncodingException::class)
    fun verifyFace(borrowType: String, channel: String, verifyId: String, loanUse: String,
                   delta: String, imageAction1: String?, imageAction2: String?, imageAction3: String?,
                   imageEnvLive: String?, imageBestLive: String?, verifyFaceCB: VerifyFaceCallback) {
        val preUrl = RxdUrls.instance.ftis2TradeUrl
        val map = HashMap<String, String>()
        // The password and SMS fields are sent empty so that the payload has the same keys as the
        // other submit calls.
        map.put("paymentSimplepwd", "")
        map.put("paymentPwd", "")
        map.put("smsCode", "")
        map.put("verifieId", verifyId)
        map.put("loanUse", loanUse)
        map.put("channelCode", channel)
        map.put("delta", delta)
        // A null image becomes an empty string, so every key is present and JSONObject never
        // receives a null value.
        map.put("imageAction1", imageAction1 ?: "")
        map.put("imageAction2", imageAction2 ?: "")
        map.put("imageAction3", imageAction3 ?: "")
        map.put("imageEnvLive", imageEnvLive ?: "")
        map.put("imageBestLive", imageBestLive ?: "")
        // Only this method URL-encodes the JSON before encrypting it and then encodes the
        // encrypted result again. Example: {"a":"b c"} becomes %7B%22a%22%3A%22b+c%22%7D before
        // encryption.
        val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(URLEncoder.encode(JSONObject(map as Map<*, *>).toString(), "utf-8")), "utf-8")
        val paramsMap = HashMap<String, String>()
        paramsMap.put("data", data)
        var paramsList = ArrayList<NameValuePair>()
        var subUrl: String = when (borrowType) {
            RxdConstants.cityLoanType -> "loanGateway/cityBorrowSubmit.do?"
            RxdConstants.platformLoanType -> "loanGateway/platformBorrowSubmit.do?"
            RxdConstants.waywardLoanType -> "loanGateway/cashLoanborrowSubmit.do?"
            else -> "loanGateway/cashLoanborrowSubmit.do?"
        }
        // The query list is empty here as well; the large image fields travel only in the POST
        // body.
        val url = builderUrl(preUrl, subUrl, paramsList)
        val successListener = VerifyFaceResponseListener(verifyFaceCB)
        val errorListener = VerifyFaceErrorListener(verifyFaceCB)

        val request = UploadRequest(Request.Method.POST, url, paramsMap, 0, successListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * This override does nothing. Every request in this class is given its own error listener,
     * which is the one that notifies the caller.
     */
    override fun onErrorResponse(volleyError: VolleyError?) {

    }

    /**
     * onSuccess receives the parsed RepayPlanResult only when its code is "0000". onError receives
     * the server message, or an empty string for a null response or a transport error.
     */
    interface RepayTrialCallback {

        fun onSuccess(repayPlan: RepayPlanResult)

        fun onError(errorMsg: String)

    }

    /**
     * This callback is shared by the submission path and the password-check path. In the code
     * shown, onSuccess comes only from BorrowSubmitResponseListener, and onVerifySuccess and
     * onComplete come only from the verifyPayPassword listener.
     */
    interface VerifyPasswordCallback {

        fun onSuccess()

        /**
         * Called for codes "4001" and "7404", with the server's message.
         */
        fun onPasswordWrong(msg: String)

        fun onVerifySuccess()

        /**
         * Called for codes "4002" and "7405", with the server's message.
         */
        fun onAccountLocked(msg: String)

        fun onComplete()

        /**
         * The message is empty for a null response or a transport error; otherwise it is the
         * server's message.
         */
        fun onFailure(msg: String)

    }

    /**
     * onSuccess is called for code "0000". onError receives the server message, or an empty string
     * for a null response or a transport error.
     */
    interface VerifyFaceCallback {

        fun onSuccess()

        fun onError(msg: String)

    }

    /**
     * Fed by VerifySmsResponseListener and VerifySmsErrorListener, with the same "0000" and
     * empty-message rules as the other simple callbacks.
     */
    interface VerifySmsCallback {

        fun onSuccess()

        fun onError(msg: String)

    }

    /**
     * Reports only whether the SMS send returned "0000". No response data reaches the caller.
     */
    interface SmsCallback{

        fun onSuccess()

        fun onError(msg: String)

    }

}
