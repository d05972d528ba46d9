/*
 * Sends salary data to the loan gateway in two independent requests, each reporting back through
 * its own callback interface. uploadSalaryImg reads a local image, compresses it when it exceeds 2
 * MB, Base64-encodes it and POSTs it as a form field. applyInQuota encrypts the token, employee
 * number and salary as one JSON string and sends the result as a query parameter of a GET. Both
 * success listeners parse the body into ResponseResult and call onSuccess only for code "0000". A
 * null body or a Volley error becomes onFailure with an empty message.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import android.util.Base64
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.UploadRequest
import com.mivaro.mobile.epa.rxdcommonsdk.util2.FileHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util2.FileSizeUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ImageCompressUtil
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

/**
 * 工资信息相关
 */
class LoanSalaryApi : NetDataHelper() {
    /**
     * 上传工资单图片
     * @param filePath                   工资单的本地图片路径
     * @param uploadCB  回调
     */
    fun uploadSalaryImg(filePath: String, uploadCB: UploadSalaryCallback) {
        val baseUrl = RxdUrls.instance.ftis2TradeUrl
        val params: MutableMap<String, String> = HashMap()
        var data: File? = File(filePath)
        try {
            // Compression runs only above 2 MB as reported by getFileSizeMb. A 3 MB photo is
            // compressed before encoding, while a 1.5 MB one is sent as read.
            if (FileSizeUtil.getFileSizeMb(data) > 2) {                             //file如果大于2M
                data = ImageCompressUtil.compressImage(data, 1080, 1080, 2) //压缩
            }
            // If compression returns null, an empty Base64 string is sent in place of the image.
            if (data != null) {
                params["salaryImg"] = Base64.encodeToString(FileHelper.readFileBytes(data), Base64.NO_WRAP) //处理过
            } else {
                params["salaryImg"] = Base64.encodeToString(ByteArray(0), Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            // 图片处理失败时仍然发送请求
        }

        val urlSuffix = "loanGateway/uploadSalaryImg.do?"
        val postParams = ArrayList<NameValuePair>()
        val url = builderUrl(baseUrl, urlSuffix, postParams)

        val myReqSuccListener = UploadSalaryListener(uploadCB)
        val myReqErrorListener = UploadSalaryErrorListener(uploadCB)
        // params travels as the POST body fields. When the try block threw before setting
        // salaryImg, the request goes out without that field.
        val request = UploadRequest(Request.Method.POST, url, params, 0, myReqSuccListener, myReqErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 提交工资信息
     * @param appToken  token
     * @param employeeNo    工号
     * @param employeeSalary    工资
     * @param submitCB  回调
     */
    fun applyInQuota(appToken: String, employeeNo: String, employeeSalary: String, submitCB: ApplyQuotaCallback) {
        val baseUrl = RxdUrls.instance.ftis2TradeUrl
        val dataMap = HashMap<String, String>()
        dataMap["appToken"] = appToken
        dataMap["employeeNo"] = employeeNo
        dataMap["employeeSalary"] = employeeSalary
        val jsonParams = JSONObject(dataMap)
        // The three fields are serialised as one JSON object and encrypted as a whole, so the
        // server receives a single opaque value rather than separate fields.
        val encryptParams = EpaEncrypt.pbeLocalEncrypt(jsonParams.toString())
        // URL-encoding after encryption keeps the ciphertext intact as one query value, since it
        // is sent in the GET URL rather than in a body.
        val data = URLEncoder.encode(encryptParams, "utf-8")

        val urlSuffix = "loanGateway/applyInQuota.do?"
        val postParams = ArrayList<NameValuePair>()
        postParams.add(BasicNameValuePair("data", data))
        val url = builderUrl(baseUrl, urlSuffix, postParams)

        val myReqSuccListener = ApplyQuotaListener(submitCB)
        val myReqErrorListener = ApplyQuotaErrorListener(submitCB)
        // A GET with a null body, so every input travels in the data parameter of the URL.
        val request = SimpleRequest(Request.Method.GET, url, null, myReqSuccListener, myReqErrorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface UploadSalaryCallback {
        fun onSuccess()
        fun onFailure(responseMsg: String)
    }

    private class UploadSalaryListener(private val callback: UploadSalaryCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResult(response)
        }

        private fun handleResult(networkBean: NetworkBean?) {
            if (networkBean == null) {
                callback.onFailure("")
                return
            }
            // Upload success is decided only by the response code, and no data from the body is
            // passed to onSuccess.
            val jsonResponse = ResponseResult()
            val result = networkBean.result
            jsonResponse.fromJson(result)
            // "0000" 为成功
            if ("0000" == jsonResponse.responseCode) {
                callback.onSuccess()
                return
            }
            callback.onFailure(jsonResponse.responseMsg)
        }
    }

    private class UploadSalaryErrorListener(private val callback: UploadSalaryCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }

    interface ApplyQuotaCallback {
        fun onSuccess()
        fun onFailure(responseMsg: String)
    }

    private class ApplyQuotaListener(private val callback: ApplyQuotaCallback) : Response.Listener<NetworkBean> {
        override fun onResponse(response: NetworkBean?) {
            handleResult(response)
        }

        private fun handleResult(networkBean: NetworkBean?) {
            if (networkBean == null) {
                callback.onFailure("")
                return
            }
            // Handled the same way as the upload listener: only code "0000" counts as success, and
            // any other code forwards the server's responseMsg.
            val jsonResponse = ResponseResult()
            val result = networkBean.result
            jsonResponse.fromJson(result)
            // "0000" 为成功
            if ("0000" == jsonResponse.responseCode) {
                callback.onSuccess()
                return
            }
            callback.onFailure(jsonResponse.responseMsg)
        }
    }

    private class ApplyQuotaErrorListener(private val callback: ApplyQuotaCallback) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError?) {
            callback.onFailure("")
        }
    }

    override fun onErrorResponse(error: VolleyError?) {
    }
}
