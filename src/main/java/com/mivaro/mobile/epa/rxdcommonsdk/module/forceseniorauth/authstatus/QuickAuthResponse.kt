/*
 * Queries the server for the account's auth status and turns the answer into one call on a
 * SeniorAuthView. Constructing it with a view hands the inner presenter back through setPresenter.
 * Calling load on that presenter sends a Volley request whose success and error listeners both go
 * to handleResult. handleResult reports failures through showError, or on a success code parses
 * AuthStatusResponse and calls showReview, submitAuth, skipAuth or retry based on the advanced
 * flag and the auth level. The view field is the state shared by the presenter and the result
 * handling.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.authstatus

import android.content.Context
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
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ApiPath
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.ResultBean
import com.mivaro.mobile.epa.rxdcommonsdk.util.network.SimpleRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import java.util.ArrayList

/**
 * 功能：提交初级考证接口
 */
class QuickAuthResponse : NetDataHelper {
    /**
     * Set in the constructor and replaceable through presenter.setView; handleResult calls
     * whichever view was set last.
     */
    private var view: SeniorAuthContract.SeniorAuthView

    /**
     * NetDataHelper's error hook, separate from the request's own error listener; it toasts the
     * Volley message and dismisses the shared progress dialog.
     */
    override fun onErrorResponse(error: VolleyError?) {
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    /**
     * 外部接口实现的回调，通过构造器传入
     */
    constructor(iView: SeniorAuthContract.SeniorAuthView) {
        view = iView
        // Property initializers run before a secondary constructor body, so presenter is already
        // built when it is handed out here.
        view.setPresenter(presenter)
    }

    private val presenter = object : SeniorAuthContract.SeniorAuthPresenter {
        override fun setView(iView: SeniorAuthContract.SeniorAuthView) {
            //给真正的view赋值
            view = iView
        }

        /**
         * 触发请求考证接口的实现
         */
        override fun load() {
            requestAuthStatus()
        }

    }
    private val mockJson: String = ("{\n" +
            "    \"idInfoReliable\": \"1\",\n" +
            "    \"idType\": \"131000000010\",\n" +
            "    \"terminalType\": \"app\",\n" +
            "    \"authDate\": \"2017-01-04 12:14:33\",\n" +
            "    \"isExistsAdvanced\": \"0\",\n" +
            "    \"isExistsApply\": \"0\",\n" +
            "    \"isExistsUncheckRemainApply\": \"0\",\n" +
            "    \"isCertValidityEnd\": \"-1\",\n" +
            "    \"name\": \"张三\",\n" +
            "    \"idNo\": \"000000000000000000\",\n" +
            "    \"authLevel\": \"01\",\n" +
            "    \"certValidityEnd\": \"2018-02-27\",\n" +
            "    \"responseCode\": \"0000\"\n" +
            "}")

    /**
     * 请求账户考证接口，根据考证状态跳转到相应页面
     */
    fun requestAuthStatus() {
        try {
            // Success and failure both go to handleResult with the other argument null, so it can
            // tell them apart by which one is set.
            val request = SimpleRequest(buildRequestUrl(), Response.Listener<NetworkBean> { bean ->
                handleResult(bean, null)
            }, Response.ErrorListener { error ->
                handleResult(null, error)
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
        } catch (e: Exception) {
            // Failures while building or queuing the request are only logged, and the view is not
            // told.
            LogUtils.logException(e)
        }
    }

    /**
     * 拼接请求url
     */
    private fun buildRequestUrl(): String {
        var result = ""
        try {
            val paramsList = ArrayList<NameValuePair>()
            // The service key selects the account auth-info method, and the data parameter is sent
            // empty.
            paramsList.add(BasicNameValuePair(ApiPath.serviceKey, ApiPath.AuthPath.accountAuthInfoMethod))
            paramsList.add(BasicNameValuePair(ApiPath.dataKey, ""))
            result = builderUrl(RxdUrls.instance.ftis2BasicUrl, ApiPath.AuthPath.accountAuthInfoPath, paramsList)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        // If building failed, the initial empty string is returned and still passed to
        // SimpleRequest as the URL.
        return result
    }

    /**
     * 处理检测请求结果
     */
    private fun handleResult(bean: NetworkBean?, errorResponse: VolleyError?) {
        // A transport error takes priority, then a missing bean; every failure path ends in
        // showError.
        if (null != errorResponse) {
            val errorMsg = VolleyErrorHelper.getMessage(errorResponse)
            view.showError(errorMsg)
        } else if (null == bean) {
            val errorMsg = ResUtil.getString(EpaKitsApplication.getInstance() as Context, R.string.rxd_response_bean_null)
            view.showError(errorMsg)
        } else {
            try {
                val result = bean.result
                val resultBean = ResultBean(result)
                LogUtils.json(result.toString())
                // ResultBean reads the response code. Only the success code leads to parsing the
                // auth status; any other code shows the server's message.
                if (ReturnCodes.successCode == resultBean.responseCode) {//请求成功
                    val data = AuthStatusResponse(result)
                    // The advanced flag is checked first, and switchOn opens the review screen
                    // whatever the auth level. A flag matching neither switch calls no view
                    // method.
                    if (data.isExistsAdvanced == RxdConstants.switchOn) {//是否存在高级认证
                        //切换审核中页面
                        view.showReview()
                    } else if (data.isExistsAdvanced == RxdConstants.switchOff) {//是否存在高级认证
                        // For example, switchOff with authLevel resultCodeOne calls skipAuth,
                        // which the manager turns into the advanced real-name launch. An authLevel
                        // matching none of the three calls no view method.
                        if (data.authLevel == RxdConstants.resultSuccessCode) {
                            //跳转到 初级考证页面
                            view.submitAuth()
                        } else if (data.authLevel == RxdConstants.resultCodeOne) {
                            //跳转到 高级考证页面
                            view.skipAuth()
                        } else if (data.authLevel == RxdConstants.resultCodeTwo) {
                            //出现其他考证情况 重试
                            view.retry()
                        }
                    }
                } else {//请求失败
                    view.showError(resultBean.responseMsg)
                }
            } catch (e: Exception) {
                // A parse failure is logged and reported to the view through showError.
                LogUtils.logException(e)
                view.showError(ResUtil.getString(EpaKitsApplication.getInstance() as Context, R.string.rxd_response_bean_null))
            }
        }
    }
}
