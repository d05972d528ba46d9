/*
 * Drives two encrypted requests for the CSI verification screen and reports each outcome to a
 * VerifyContract.VerifyView. The constructor gives the view an anonymous
 * VerifyContract.VerifyPresenter whose start and resume pass the caller's Bundle to requestVerify
 * and requestQuota. Each request turns the Bundle into JSON, encrypts and URL-encodes it into one
 * data parameter on the ftis2TradeUrl endpoint, and queues it through Volley without caching. The
 * matching handler checks the response code, stores the parsed response in CsiVerifyStore and
 * calls showContent on success, or calls showError with a message otherwise.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.presenter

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
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.session.CsiVerifyStore
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper

import java.net.URLEncoder

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

/**
 * CSI 验证 Presenter
 */
class VerifyPresenter internal constructor(iView:VerifyContract.VerifyView ): NetDataHelper() {

    /**
     * Mutable so the callback's setView can swap in a new view; each handler reports to whichever
     * view is current when the response arrives.
     */
    private var view:VerifyContract.VerifyView = iView
    private val callback:VerifyContract.VerifyPresenter


    init {
        callback = object:VerifyContract.VerifyPresenter{
            override fun setView(iView: VerifyContract.VerifyView) {
                view = iView
            }

            override fun start(bundle: Bundle) {
                requestVerify(bundle)
            }
            override fun resume(bundle: Bundle) {
                requestQuota(bundle)
            }
        }
        // Runs in init after view and callback are both set, so the view can call start or resume
        // as soon as the presenter is constructed.
        view.setPresenter(callback)
    }



    /**
     * The URL is built before the request is created, so any failure there, including the !! on
     * null params when encryption fails, is caught below and logged, and nothing is queued.
     * Success and failure both go to handleVerifyResult, with exactly one of its arguments
     * non-null.
     */
    fun requestVerify(bundleForMap:Bundle) {
        try {
            val extra = SimpleRequest(buildVerifyUrl(bundleForMap),
                    Response.Listener<NetworkBean> { result -> handleVerifyResult(result as NetworkBean?, null) },
                    Response.ErrorListener { error -> handleVerifyResult(null, error) }
            )
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(extra, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildVerifyUrl(bundle: Bundle): String {
        val postParams = ArrayList<NameValuePair>()
        // Only the data entry of the param map is sent, under ApiPath.dataKey; builderUrl combines
        // it with the base URL and the CSI apply path.
        postParams.add(BasicNameValuePair(ApiPath.dataKey, buildVerifyParams(bundle)!!["data"]))
        val url = RxdUrls.instance.ftis2TradeUrl
        return builderUrl(url, ApiPath.LoanPath.quotaApplyCsiPath, postParams)
    }

    /**
     * Every Bundle entry goes into one JSON object, which is logged in plain form before being
     * encrypted and URL-encoded as UTF-8. Returns null instead of throwing when encryption or
     * encoding fails.
     */
    private fun buildVerifyParams(bundle: Bundle): Map<String, String>? {
        val mapParams = BundleJsonHelper.bundleToMap(bundle)
        val jsonObject = JSONObject(mapParams)
        LogUtils.json(jsonObject.toString())
        try {
            val encrypt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            val data = URLEncoder.encode(encrypt, "utf-8")
            val result = HashMap<String,String>()
            result["data"]  = data
            return result
        } catch (e: Exception) {
            return null
        }

    }

    //处理result
    private fun handleVerifyResult(bean: NetworkBean?, volleyError: VolleyError?) {
        // Order matters: a transport error takes precedence over any bean, and a missing bean gets
        // the rxd_response_bean_null message without being parsed.
        if (volleyError != null) {
            view.showError(VolleyErrorHelper.getMessage(volleyError))
            return
        }
        if (bean == null) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            return
        }
        try {
            val result = bean.result
            if (result != null) {
                LogUtils.json(result.toString())
            }
            val resultBean = ResultBean(result)
            // The store is written before showContent, so the view can read the parsed
            // verification and verifieId when it renders.
            if (ReturnCodes.successCode == resultBean.responseCode) {
                CsiVerifyStore.csiPresenter = VerifyResponse(result)
                view.showContent()
            } else {
                view.showError(resultBean.responseMsg)
            }
        } catch (e: Exception) {
            // Any exception from ResultBean or from VerifyResponse parsing is logged and shown
            // with the same message as a null bean.
            LogUtils.logException(e)
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
        }

    }


    ////////quota

    fun requestQuota(bundleForMap:Bundle) {
        // Same flow as requestVerify, but it targets the platform quota CSI check path and sends
        // results to handleQuotaResult.
        try {
            val extra = SimpleRequest(buildQuotaUrl(bundleForMap),
                    Response.Listener<NetworkBean> { result -> handleQuotaResult(result as NetworkBean?, null) },
                    Response.ErrorListener { error -> handleQuotaResult(null, error) }
            )
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(extra, this)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildQuotaUrl(bundle: Bundle): String {
        val postParams = ArrayList<NameValuePair>()
        postParams.add(BasicNameValuePair(ApiPath.dataKey, buildQuotaParams(bundle)!!["data"]))
        val url = RxdUrls.instance.ftis2TradeUrl
        return builderUrl(url, ApiPath.LoanPath.platformQuotaCsiCheckPath, postParams)
    }

    /**
     * Same steps as buildVerifyParams: the Bundle becomes logged JSON, then an encrypted, UTF-8
     * URL-encoded value under data, or null on failure.
     */
    private fun buildQuotaParams(bundle: Bundle): Map<String, String>? {
        val mapParams = BundleJsonHelper.bundleToMap(bundle)
        val jsonObject = JSONObject(mapParams)
        LogUtils.json(jsonObject.toString())
        try {
            val encrypt = EpaEncrypt.pbeLocalEncrypt(jsonObject.toString())
            val data = URLEncoder.encode(encrypt, "utf-8")
            val result = HashMap<String,String>()
            result["data"] = data
            return result
        } catch (e: Exception) {
            return null
        }

    }

    //处理result
    private fun handleQuotaResult(bean: NetworkBean?, volleyError: VolleyError?) {
        if (volleyError != null) {
            view.showError(VolleyErrorHelper.getMessage(volleyError))
            return
        }
        if (bean == null) {
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            return
        }
        try {
            val result = bean.result
            if (result != null) {
                LogUtils.json(result.toString())
            }
            val resultBean = ResultBean(result)
            if (ReturnCodes.successCode == resultBean.responseCode) {
                // Success here fills CsiVerifyStore.csiSource and leaves csiPresenter from the
                // verify call untouched.
                CsiVerifyStore.csiSource = VerifyQuotaResponse(result)
                view.showContent()
            } else {
                view.showError(resultBean.responseMsg)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
        }

    }

    ///////////////////////////volley
    override fun onErrorResponse(error: VolleyError) {
        // Reports through a toast and the shared progress dialog instead of the view, so
        // view.showError is not called on this path.
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }


}
