/*
 * Sends four encrypted Volley requests for the open flow and routes each reply to the view and to
 * a cached state field on OpenComponentHolder. The constructor hands the view an OpenPresenter
 * object, and its start, submit, init and verify methods call requestFirst through requestFourth.
 * Each request turns its bundles into a map, adds an optional JSON array, serializes the map to
 * JSON, encrypts it with pbeLocalEncrypt and URL-encodes it into the ApiPath.dataKey query
 * parameter. Each handler checks first for a Volley error, then for a null bean, then for the
 * response code. On success it caches a typed response and moves the view to its next step; this
 * class enforces no order among the four calls.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.contract

import android.os.Bundle
import com.android.volley.Response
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
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdmainsdk.open.holder.OpenComponentHolder
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder
import java.util.ArrayList
import java.util.HashMap

/**
 *
 * @classname DataPresenter
 * @description open注册相关的入参和回调处理
 */
class DataPresenter(iView: CreditOpenContract.OpenView): NetDataHelper() {
    /**
     * Mutable so that setView can swap it; every handler reports to whichever view is current when
     * the reply arrives, not the one that started the request.
     */
    private var view: CreditOpenContract.OpenView = iView

    /**
     * The only path from the view into this presenter: each of the four operations forwards its
     * bundles unchanged to the matching request method.
     */
    private val viewCallback: CreditOpenContract.OpenPresenter = object : CreditOpenContract.OpenPresenter {
        override fun setView(iView: CreditOpenContract.OpenView) {
            this@DataPresenter.view = iView
        }

        override fun start(bundleForMap: Bundle, bundleForArray: Bundle) {
            this@DataPresenter.requestFirst(bundleForMap, bundleForArray)
        }

        override fun submit(bundleForMap: Bundle, bundleForArray: Bundle) {
            this@DataPresenter.requestSecond(bundleForMap, bundleForArray)
        }

        override fun init(bundleForMap: Bundle) {
            this@DataPresenter.requestThird(bundleForMap)
        }

        override fun verify(bundleForMap: Bundle, bundleForArray: Bundle) {
            this@DataPresenter.requestFourth(bundleForMap, bundleForArray)
        }
    }

    /**
     * Property initializers run in declaration order before this block, so viewCallback is already
     * built when it is passed to setPresenter.
     */
    init {
        this.view = iView
        view.setPresenter(viewCallback)
    }

    /**
     * The URL is built inside the try. If encryption fails, buildFirstParams returns null and the
     * !! in buildFirstUrl throws; the exception is only logged here, so nothing is sent and the
     * view gets no error callback.
     */
    fun requestFirst(bundleForMap: Bundle, bundleForArray: Bundle) {
        try {
            val request = SimpleRequest(buildFirstUrl(bundleForMap, bundleForArray),
                    Response.Listener { handleFirstResponse(it, null) },
                    Response.ErrorListener { handleFirstResponse(null, it) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildFirstUrl(bundleForMap: Bundle, bundleForArray: Bundle): String {
        //出参
        val paramList = ArrayList<NameValuePair>()
        // The query value is the URL-encoded ciphertext taken from the "data" entry of the params
        // map.
        paramList.add(BasicNameValuePair(ApiPath.dataKey, buildFirstParams(bundleForMap, bundleForArray)!!["data"]))
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.LoanPath.preCreOutDataPath, paramList)
    }

    /**
     * Example: bundleForMap holding a=1 and a one-item bundleForArray yield JSON like {"a":"1",
     * <quotaInfoList key>:[{...}]}. That JSON is encrypted and then URL-encoded as UTF-8, so
     * reserved characters in the ciphertext are percent-encoded. The result is a one-entry map, or
     * null if either step throws.
     */
    private fun buildFirstParams(bundleForMap: Bundle, bundleForArray: Bundle): Map<String, String>? {

        val keyMap = BundleJsonHelper.bundleToMap(bundleForMap)

        val keyJsonArray = BundleJsonHelper.bundleToJsonArray(bundleForArray)
        // put replaces any entry of the same name that came from bundleForMap, so the array always
        // wins for this key.
        keyMap.put(RequestKeys.QuotaKeys.instance.quotaInfoList, keyJsonArray)
        val keyJsonObject = JSONObject(keyMap)
        LogUtils.json(keyJsonObject.toString())
        var keyDataMap: Map<String, String>? = null
        try {
            val keyString = keyJsonObject.toString()
            val encryptParamsString = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(keyString), "utf-8")
            keyDataMap = HashMap()
            keyDataMap.put("data", encryptParamsString)
        } catch (e: Exception) {
        }

        return keyDataMap
    }

    /**
     * In both code branches coreState ends up holding an AdmitResponse whose response code equals
     * successCode, and showProgress is called. On failure the server message is shown first and
     * isAdmit is forced to productCodeNegative. The cached state alone therefore cannot tell a
     * real success from a replaced failure except through isAdmit.
     */
    private fun handleFirstResponse(networkBean: NetworkBean?, errorResponse: VolleyError?) {
        if (null != errorResponse) {
            view.showError(VolleyErrorHelper.getMessage(errorResponse))
        } else if (null == networkBean) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)) //先显示
        } else {
            try {
                val resultObject = networkBean.result
                if (resultObject != null) {
                    LogUtils.json(resultObject.toString())
                }
                //处理返回
                val resultBean = ResultBean(resultObject)
                if (ReturnCodes.successCode == resultBean.responseCode) {
                    //如果成功，缓存响应
                    OpenComponentHolder.coreState = AdmitResponse(resultObject)
                    view.showProgress()
                } else {
                    view.showError(resultBean.responseMsg) //先显示
                    //失败则模拟一个返回，并手动给确认码之外值
                    OpenComponentHolder.coreState = AdmitResponse(resultObject)
                    // Forcing the code means any later check of coreState's response code against
                    // successCode passes for this replaced failure.
                    OpenComponentHolder.coreState!!.setResponseCode(ReturnCodes.successCode)
                    OpenComponentHolder.coreState!!.setIsAdmit(RxdConstants.ProductType.productCodeNegative)
                    view.showProgress()
                }
            } catch (e: Exception) {
                // Any exception while reading the result is logged, coreState is cleared and the
                // view is shown an error.
                LogUtils.logException(e)
                OpenComponentHolder.coreState = null
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            }

        }
    }

    /**
     * Same send pattern as requestFirst, aimed at preCreditActiveSubmitPath; a failure while
     * building the URL is logged and nothing is sent.
     */
    fun requestSecond(bundleForMap: Bundle, bundleForArray: Bundle) {
        try {
            val request = SimpleRequest(buildSecondUrl(bundleForMap, bundleForArray),
                    Response.Listener { handleSecondResponse(it, null) },
                    Response.ErrorListener { handleSecondResponse(null, it) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildSecondUrl(bundleForMap: Bundle, bundleForArray: Bundle): String {
        //出参
        val paramList = ArrayList<NameValuePair>()
        paramList.add(BasicNameValuePair(ApiPath.dataKey, buildSecondParams(bundleForMap, bundleForArray)!!["data"]))
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.LoanPath.preCreditActiveSubmitPath, paramList)
    }

    /**
     * Same JSON layout as buildFirstParams, with the array stored under the same QuotaKeys list
     * key.
     */
    private fun buildSecondParams(bundleForMap: Bundle, bundleForArray: Bundle): Map<String, String>? {

        val keyMap = BundleJsonHelper.bundleToMap(bundleForMap)

        val keyJsonArray = BundleJsonHelper.bundleToJsonArray(bundleForArray)
        keyMap.put(RequestKeys.QuotaKeys.instance.quotaInfoList, keyJsonArray)

        val keyJsonObject = JSONObject(keyMap)
        LogUtils.json(keyJsonObject.toString())
        var keyDataMap: Map<String, String>? = null
        try {
            val keyString = keyJsonObject.toString()
            val encryptParamsString = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(keyString), "utf-8")
            keyDataMap = HashMap()
            keyDataMap.put("data", encryptParamsString)
        } catch (e: Exception) {
        }

        return keyDataMap
    }

    /**
     * Only a successCode reply changes state: dialogState gets a QueueWaitResponse and the
     * progress view is hidden. Any other code only shows the server message and does not call
     * hideProgress.
     */
    private fun handleSecondResponse(networkBean: NetworkBean?, errorResponse: VolleyError?) {
        if (null != errorResponse) {
            view.showError(VolleyErrorHelper.getMessage(errorResponse))
        } else if (null == networkBean) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)) //先显示
        } else {
            try {
                val resultObject = networkBean.result
                if (resultObject != null) {
                    LogUtils.json(resultObject.toString())
                }
                //处理返回
                val resultBean = ResultBean(resultObject)
                if (ReturnCodes.successCode == resultBean.responseCode) {
                    //缓存响应
                    OpenComponentHolder.dialogState = QueueWaitResponse(resultObject)
                    view.hideProgress()
                } else {
                    view.showError(resultBean.responseMsg)//先显示
                }
            } catch (e: Exception) {
                // Unlike handleFirstResponse, dialogState is not cleared here, so a value cached
                // by an earlier call stays in place.
                LogUtils.logException(e)
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            }

        }
    }

    /**
     * Takes no array bundle, so this request's JSON carries only the flat map entries.
     */
    fun requestThird(bundleForMap: Bundle) {
        try {
            val request = SimpleRequest(buildThirdUrl(bundleForMap),
                    Response.Listener { handleThirdResponse(it, null) },
                    Response.ErrorListener { handleThirdResponse(null, it) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildThirdUrl(bundleForMap: Bundle): String {
        //出参
        val paramList = ArrayList<NameValuePair>()
        paramList.add(BasicNameValuePair(ApiPath.dataKey, buildThirdParams(bundleForMap)!!["data"]))
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.LoanPath.quotaApplyOutDataPath, paramList)
    }

    /**
     * No list entry is added, so an empty bundle encrypts "{}".
     */
    private fun buildThirdParams(bundleForMap: Bundle): Map<String, String>? {

        val keyMap = BundleJsonHelper.bundleToMap(bundleForMap)

        val keyJsonObject = JSONObject(keyMap)
        LogUtils.json(keyJsonObject.toString())
        var keyDataMap: Map<String, String>? = null
        try {
            val keyString = keyJsonObject.toString()
            val encryptParamsString = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(keyString), "utf-8")
            keyDataMap = HashMap()
            keyDataMap.put("data", encryptParamsString)
        } catch (e: Exception) {
        }

        return keyDataMap
    }

    /**
     * Has three outcomes. successCode or primaryCode caches the reply in helperState and calls the
     * no-argument showError. secondaryCode does the same, but first shows the server message,
     * forces the code to successCode and sets isAdmit to productCodeOne2. Any other code only
     * shows the message. Example: a secondaryCode reply triggers two showError calls, first with
     * the message, then with no argument.
     */
    private fun handleThirdResponse(networkBean: NetworkBean?, errorResponse: VolleyError?) {
        if (null != errorResponse) {
            view.showError(VolleyErrorHelper.getMessage(errorResponse))
        } else if (null == networkBean) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)) //先显示
        } else {
            try {
                val resultObject = networkBean.result
                if (resultObject != null) {
                    LogUtils.json(resultObject.toString())
                }
                //处理返回
                val resultBean = ResultBean(resultObject)
                // primaryCode is treated exactly like success, with no field overridden.
                if (ReturnCodes.successCode == resultBean.responseCode
                    || ReturnCodes.StatusCodes.primaryCode == resultBean.responseCode) {
                    OpenComponentHolder.helperState = AdmitPageResponse(resultObject)
                    view.showError()//触发弹框
                } else if (ReturnCodes.StatusCodes.secondaryCode == resultBean.responseCode) {
                    view.showError(resultBean.responseMsg) //先显示
                    OpenComponentHolder.helperState = AdmitPageResponse(resultObject)
                    // After this override, helperState looks like a success to any later code
                    // check, and only isAdmit marks it as coming from secondaryCode.
                    OpenComponentHolder.helperState!!.setResponseCode(ReturnCodes.successCode)
                    OpenComponentHolder.helperState!!.setIsAdmit(RxdConstants.ProductType.productCodeOne2)
                    view.showError() //触发弹框
                } else {//其他状态码都按照出错处理
                    view.showError(resultBean.responseMsg) //先显示
                }
            } catch (e: Exception) {
                // helperState is left unchanged on an exception.
                LogUtils.logException(e)
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            }

        }
    }

    /**
     * Same send pattern, aimed at quotaApplyActivePath.
     */
    fun requestFourth(bundleForMap: Bundle, bundleForArray: Bundle) {
        try {
            val request = SimpleRequest(buildFourthUrl(bundleForMap, bundleForArray),
                    Response.Listener { handleFourthResponse(it, null) },
                    Response.ErrorListener { handleFourthResponse(null, it) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildFourthUrl(bundleForMap: Bundle, bundleForArray: Bundle): String {
        //出参
        val paramList = ArrayList<NameValuePair>()
        paramList.add(BasicNameValuePair(ApiPath.dataKey, buildFourthParams(bundleForMap, bundleForArray)!!["data"]))
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, ApiPath.LoanPath.quotaApplyActivePath, paramList)
    }

    /**
     * The array goes under ApplyFormKeys.quotaInfoList rather than the QuotaKeys key used by the
     * first two requests, so its JSON field name may differ from theirs.
     */
    private fun buildFourthParams(bundleForMap: Bundle, bundleForArray: Bundle): Map<String, String>? {

        val keyMap = BundleJsonHelper.bundleToMap(bundleForMap)

        val keyJsonArray = BundleJsonHelper.bundleToJsonArray(bundleForArray)
        // put replaces any same-named entry from bundleForMap.
        keyMap.put(RequestKeys.ApplyFormKeys.instance.quotaInfoList, keyJsonArray)

        val keyJsonObject = JSONObject(keyMap)
        LogUtils.json(keyJsonObject.toString())
        var keyDataMap: Map<String, String>? = null
        try {
            val keyString = keyJsonObject.toString()
            val encryptParamsString = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(keyString), "utf-8")
            keyDataMap = HashMap()
            keyDataMap.put("data", encryptParamsString)
        } catch (e: Exception) {
        }

        return keyDataMap
    }

    /**
     * A successCode reply caches a WaitTimeResponse in sideState and then closes the page with
     * finishPage. Any other code only shows the server message and keeps the page open. sideState
     * is not touched on failure.
     */
    private fun handleFourthResponse(networkBean: NetworkBean?, errorResponse: VolleyError?) {
        if (null != errorResponse) {
            view.showError(VolleyErrorHelper.getMessage(errorResponse))
        } else if (null == networkBean) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null)) //先显示
        } else {
            try {
                val resultObject = networkBean.result
                if (resultObject != null) {
                    LogUtils.json(resultObject.toString())
                }
                //处理返回
                val resultBean = ResultBean(resultObject)
                if (ReturnCodes.successCode == resultBean.responseCode) {
                    //缓存响应
                    OpenComponentHolder.sideState = WaitTimeResponse(resultObject)
                    view.finishPage()
                } else {
                    view.showError(resultBean.responseMsg)//先显示
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            }

        }
    }

    /**
     * Override from NetDataHelper: shows the error as a toast and dismisses the shared progress
     * dialog. The four requests here pass their own ErrorListener lambdas, so their failures reach
     * the handle…Response methods instead.
     */
    override fun onErrorResponse(errorResponse: VolleyError) {
        //进行提示
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(errorResponse))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

}
