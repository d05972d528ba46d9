/*
 * Starts the SMS verification screen and returns its outcome to the caller. start stores the
 * source type, the two verification strings and the caller's listener in this singleton.
 * launchVerifyActivity then installs a forwarder as the activity's static page listener and opens
 * RxdSmsVerifyActivity with those values in a Bundle. When the page reports success or cancel, the
 * forwarder calls the stored listener, so only the listener from the latest start call receives
 * results.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.smsverify

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil
import java.io.UnsupportedEncodingException

/**
 *
 * 短信验证相关功能启动管理类
 */
object SmsVerifyManager {

    lateinit private var context: Context

    lateinit private var sourceType: RxdCsiVerifyUtil.SourceType
    private var verifyData: String? = null
    private var verifyExtra: String? = null

    /*短信验证过程 回调结果 监听函数*/
    lateinit private var onGotSmsVerifyResultListener: OnGotSmsVerifyResultListener


    /**
     * 电子账户短信验证启动入口
     *
     * @param context
     * @param sourceType
     * @param verifyData
     */
    fun start(context: Context,
              sourceType: RxdCsiVerifyUtil.SourceType,
              verifyData: String?,
              verifyExtra: String?,
              onGotSmsVerifyResultListener: OnGotSmsVerifyResultListener) {

        this.context = context.applicationContext
        this.sourceType = sourceType
        this.verifyData = verifyData
        this.verifyExtra = verifyExtra
        // Must be set before the activity launches, because the forwarder reads this field when
        // the page finishes; a second start call replaces it.
        this.onGotSmsVerifyResultListener = onGotSmsVerifyResultListener

        launchVerifyActivity(context)

    }

    /**
     * 启动短信验证所在的Activity
     */
    private fun launchVerifyActivity(context: Context) {
        // A fresh forwarder is installed on every launch and replaces any earlier one held by the
        // activity class.
        RxdSmsVerifyActivity.onPageFinishedListener = SmsVerifyManager.SmsVerifyResultForwarder()

        val bundle = Bundle()
        // verifyData is sent under the sceneId key and verifyExtra under the verifieId key; the
        // source type is sent as its toString() text.
        bundle.putString(RequestKeys.SmsKeys.instance.sceneId, verifyData)
        bundle.putString(RequestKeys.SmsKeys.instance.verifieId, verifyExtra)
        bundle.putString(RequestKeys.ResourceKeys.instance.sourceType, sourceType.toString())
        val intent = Intent(context, RxdSmsVerifyActivity::class.java)
        intent.putExtras(bundle)
        context.startActivity(intent)

    }


    /**
     * 短信验证结果回调接口
     */
    interface OnGotSmsVerifyResultListener {

        /**
         * 短信验证成功
         */
        @Throws(UnsupportedEncodingException::class)
        fun onVerifySuccess()

        /**
         * 用户主动取消验证,回退界面
         */
        fun onVerifyFailure()
    }

    /**
     * 界面关闭转发器
     */
    private class SmsVerifyResultForwarder : RxdSmsVerifyActivity.PageFinishedListener {

        @Throws(UnsupportedEncodingException::class)
        override fun onVerifySuccess() {
            onGotSmsVerifyResultListener.onVerifySuccess()
        }

        override fun onCancel() {
            // A user cancel reaches the caller as onVerifyFailure.
            onGotSmsVerifyResultListener.onVerifyFailure()
        }
    }


}
