/*
 * Sends the face detection request and reports the outcome to a BundleView. The request body
 * merges the bundle's entries with the liveness delta and the uploaded image URLs held by
 * FaceImageUploader. That merged map is serialized as JSON, URL-encoded and sent as a single
 * "data" field through the Volley queue without caching. The reply is parsed into a ResultBean.
 * The success code leads to renderPage; any other code, a null bean or a Volley error leads to
 * showError.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify

import android.os.Bundle
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath.AuthPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.FaceKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify.BundleContract.BundlePresenter
import com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify.BundleContract.BundleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.UploadRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.faceupload.FaceImageUploader
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.apache.http.NameValuePair
import org.json.JSONObject
import java.net.URLEncoder

class FaceVerifyPresenter(iView: BundleView) : NetDataHelper() {

    /**
     * Handed to the view in init; the view calls setView to attach itself and start to send the
     * request.
     */
    private val viewListener = object : BundlePresenter {
        override fun setView(iView: BundleView) {
            this@FaceVerifyPresenter.view = iView
        }

        override fun start(bundle: Bundle) {
            requestVerify(bundle)
        }
    }

    private var view: BundleView

    init {
        this.view = iView

        // Registering here lets the view hold this presenter as soon as it is constructed, before
        // any request is made.
        view.setPresenter(viewListener)
    }

    fun requestVerify(bundle: Bundle) {
        try {
            val request = UploadRequest(buildUrl(), buildParams(bundle), object : Response.Listener<NetworkBean> {
                override fun onResponse(bean: NetworkBean) {
                    handleResult(bean, null)
                }
            }, object : Response.ErrorListener {
                override fun onErrorResponse(error: VolleyError) {
                    handleResult(null, error)
                }
            })
            // Both listeners route into handleResult, so each reply or error ends up in a single
            // place.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)

            // buildParams has already copied the delta and image URLs into the request params, so
            // clearing the uploader here does not change the request that was just queued.
            FaceImageUploader.clear()
        } catch (e: Exception) {
            LogUtils.logException(e)
        }
    }

    private fun buildUrl(): String {
        val paramsPost = ArrayList<NameValuePair>()
        return builderUrl(RxdUrls.instance.ftis2TradeUrl, AuthPath.faceDetectionPath, paramsPost)
    }

    private fun buildParams(bundle: Bundle): Map<String , Any>? {
        val paramsMap = BundleJsonHelper.bundleToMap(bundle)
        val map = FaceImageUploader.uploadedUrls
        paramsMap.put(FaceKeys.instance.delta, FaceImageUploader.delta)
        // A missing uploaded URL is sent as an empty string rather than dropping the key, so every
        // image key is always present.
        paramsMap.put(FaceKeys.instance.imageAction1, map[FaceImageUploader.action1Image] ?: "")
        paramsMap.put(FaceKeys.instance.imageAction2, map[FaceImageUploader.action2Image] ?: "")
        paramsMap.put(FaceKeys.instance.imageAction3, map[FaceImageUploader.action3Image] ?: "")
        paramsMap.put(FaceKeys.instance.imageBestLive, map[FaceImageUploader.bestLiveImage] ?: "")
        paramsMap.put(FaceKeys.instance.imageEnvLive, map[FaceImageUploader.envLiveImage] ?: "")
        val json = JSONObject(paramsMap)
        LogUtils.json(json.toString())
        // Stays null if encoding throws, and the null map is then passed to UploadRequest.
        var params: Map<String, Any>? = null
        try {
            //URL 编码后放入 data 字段
            val requestData = URLEncoder.encode(json.toString(), "utf-8")
            // For example, the JSON {"a":"b c"} is sent as %7B%22a%22%3A%22b+c%22%7D.
            params = hashMapOf<String, Any>("data" to requestData)
        } catch (e: Exception) {}
        return params
    }

    /**
     * Shows the Volley error message as a toast and dismisses the shared progress dialog.
     */
    override fun onErrorResponse(error: VolleyError) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    /**
     * Each listener passes exactly one non-null argument, so an error takes priority and a bean is
     * examined only when there is no error.
     */
    private fun handleResult(bean: NetworkBean?, error: VolleyError?) {
        if (error != null) {
            view.showError(VolleyErrorHelper.getMessage(error))
        } else {
            if (bean == null) {
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance(), R.string.rxd_response_bean_null))
            } else {
                try {
                    // The raw result is logged only when it is present, but a ResultBean is still
                    // built when the result is null.
                    if (bean.result != null) {
                        LogUtils.json(bean.result.toString())
                    }
                    val resultBean = ResultBean(bean.result)
                    if (ReturnCodes.successCode == resultBean.responseCode) {
                        view.renderPage()
                    } else {
                        view.showError(resultBean.responseMsg)
                    }
                } catch (e: Exception) {
                    LogUtils.logException(e)
                }
            }
        }
    }
}
