/*
 * Runs the two network steps of SMS verification for a view and reports the outcomes back to it.
 * The constructor hands the view a callback object, which the view uses to ask for a code to be
 * sent (sendSms) or checked (verifySms). Both steps turn the Bundle into JSON, PBE-encrypt it and
 * URL-encode it under a "data" entry. Sending puts that entry in the URL query, while verifying
 * passes it as request parameters. Each response goes to a handler that either shows an error or,
 * on the success return code, calls requestVerifyCode or checkVerifyCode on the view.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.smsverify

import android.os.Bundle
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.UploadRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class SmsVerifyPresenter(iView: SmsVerifyContract.SmsVerifyPresenter) : NetDataHelper() {

    /**
     * Replaced whenever the view calls setView on the callback, so results go to the view
     * registered most recently.
     */
    private var view: SmsVerifyContract.SmsVerifyPresenter = iView

    private val viewCallback: SmsVerifyContract.SmsVerifyView =
        object : SmsVerifyContract.SmsVerifyView {
            override fun setView(iView: SmsVerifyContract.SmsVerifyPresenter) {
                view = iView
            }

            override fun showVerifyCode(bundle: Bundle) {
                //请求二次验证：发送短信验证码

                sendSms(bundle)
            }

            override fun showVerifyResult(bundle: Bundle) {
                verifySms(bundle)
            }
        }

    init {
        // Registers the callback with the view during construction, so the view can trigger
        // requests as soon as the presenter exists.
        view.setPresenter(viewCallback)
    }


    /**
     * 请求二次验证：发送短信验证码
     */
    fun sendSms(bundle: Bundle) {
        try {
            val simpleRequest = SimpleRequest(buildSendUrl(bundle), { bean ->
                handleSendResponse(bean, null)
            }, { error ->
                handleSendResponse(null, error)
            })
            // Queued without cache, with this presenter passed as the second argument.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(simpleRequest, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    /**
     * Overrides the NetDataHelper error handler: it shows the Volley error text as a toast and
     * dismisses the shared progress dialog.
     */
    override fun onErrorResponse(error: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    private fun buildSendUrl(bundle: Bundle): String {
        val urlParams = ArrayList<NameValuePair>()
        // A null from buildSendParams makes this line throw, which sendSms catches and logs, so no
        // request is sent.
        urlParams.add(BasicNameValuePair(ApiPath.dataKey, buildSendParams(bundle)!!.get("data")))
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.AuthPath.sendSmsPath, urlParams)
    }

    //发送短信验证码加密参数
    private fun buildSendParams(bundle: Bundle): Map<String, String>? {
        // Stays null when encryption throws; otherwise it ends up holding exactly one entry,
        // "data".
        var params: MutableMap<String, String>? = null
        val map = BundleJsonHelper.bundleToMap(bundle)
        val obj = JSONObject(map as Map<*, *>)
        LogUtils.json(obj.toString())

        try {
            // 用PBE算法进行加密
            val encryptStr = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(obj.toString()), "utf-8")
            params = HashMap()
            params.put("data", encryptStr)

        } catch (e: java.lang.Exception) {
            // 加密异常
        }
        return params
    }

    /**
     * Checks in order: transport error, then missing response bean, then response code. Only a
     * code equal to ReturnCodes.successCode moves the view on to requestVerifyCode.
     */
    private fun handleSendResponse(netWorkBean: NetworkBean?, error: VolleyError?) {

        if (error != null) {

            view.showError(VolleyErrorHelper.getMessage(error))

        } else if (netWorkBean == null) {

            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))

        } else {
            try {
                val jsonObject = netWorkBean.result
                if (jsonObject != null) {
                    LogUtils.json(jsonObject.toString())
                }
                val resultBean = ResultBean(jsonObject)

                if (ReturnCodes.successCode == resultBean.responseCode) {
                    view.requestVerifyCode()
                } else {
                    view.showError(resultBean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }

        }
    }

    /**
     * 请求二次验证：短信验证
     */
    fun verifySms(bundle: Bundle) {
        try {
            val uploadRequest = UploadRequest(buildVerifyUrl(), buildVerifyParams(bundle), { bean ->
                handleVerifyResponse(bean, null)
            }, { error ->
                handleVerifyResponse(null, error)
            })

            // Uses addToRequestQueue rather than the WithoutCache variant that sendSms uses, and
            // passes no second argument.
            VolleyRequestController.getInstance().addToRequestQueue(uploadRequest)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }


    private fun buildVerifyUrl(): String {
        val urlParams = ArrayList<NameValuePair>()
        // No query parameters are added, because the encrypted payload travels in the request
        // parameters built by buildVerifyParams.
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.AuthPath.smsVerificationPath, urlParams)
    }

    //短信验证加密参数
    private fun buildVerifyParams(bundle: Bundle): Map<String, String>? {
        // Same encryption as buildSendParams; if it throws, null is handed to UploadRequest.
        var params: MutableMap<String, String>? = null
        val map = BundleJsonHelper.bundleToMap(bundle)
        val obj = JSONObject(map as Map<*, *>)
        LogUtils.json(obj.toString())

        try {
            // 用PBE算法进行加密
            val encryptStr = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(obj.toString()), "utf-8")
            params = HashMap()
            params.put("data", encryptStr)

        } catch (e: java.lang.Exception) {
            // 加密异常
        }
        return params
    }

    /**
     * Mirrors handleSendResponse, except that success calls checkVerifyCode on the view.
     */
    private fun handleVerifyResponse(netWorkBean: NetworkBean?, error: VolleyError?) {
        if (null != error) {

            view.showError(VolleyErrorHelper.getMessage(error))

        } else if (netWorkBean == null) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
        } else {
            try {
                val jsonObject = netWorkBean.result
                if (jsonObject != null) {
                    LogUtils.json(jsonObject.toString())
                }
                val resultBean = ResultBean(jsonObject)
                if (ReturnCodes.successCode == resultBean.responseCode) {
                    view.checkVerifyCode()
                } else {
                    view.showError(resultBean.responseMsg)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }

        }
    }

}
