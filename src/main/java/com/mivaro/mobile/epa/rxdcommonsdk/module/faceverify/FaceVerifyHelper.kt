/*
 * Runs a face liveness check and reports success to a caller-supplied listener. start stores its
 * arguments in shared fields, wires up a FaceVerifyPresenter through the BundleContract callbacks,
 * then launches liveness capture. When capture is confirmed, the images are uploaded; on upload
 * success a bundle with the verify id, device id and channel code goes to the presenter. On a
 * successful server reply the presenter calls renderPage, which logs a statistic, closes liveness
 * and calls onSuccess. All state lives on this singleton, so each start call overwrites the
 * previous caller's context and listener.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify

import android.content.Context
import android.os.Bundle
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.FaceKeys
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil.SourceType
import com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify.BundleContract.BundlePresenter
import com.mivaro.mobile.epa.rxdcommonsdk.module.faceverify.BundleContract.BundleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.faceupload.FaceImageUploader
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.faceid.ILiveness
import com.mivaro.mobile.faceid.LivenessUtil
import java.io.UnsupportedEncodingException

object FaceVerifyHelper {

    private lateinit var context: Context
    private lateinit var sourceType: SourceType
    private var sourceDesc: String? = null
    private lateinit var onGotFaceVerifyResultListener: FaceVerifyResultListener

    /**
     * The view side that the presenter calls back into. It holds the presenter reference, shows
     * errors as toasts and handles the success path.
     */
    private val presenterCallback = object : BundleView {
        override fun setPresenter(iPresenter: BundlePresenter) {
            // Called from the FaceVerifyPresenter constructor, so the field is set as soon as
            // initPresenter builds the presenter.
            this@FaceVerifyHelper.faceVerifyContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            ToastHelper.showToast(msg)
        }

        @Throws(UnsupportedEncodingException::class)
        override fun renderPage() {
            // Only these three source types record a click statistic; every other type goes
            // straight on to closing liveness.
            when (sourceType) {
                SourceType.CONSUME_PRE_CREDIT -> LogUtils.sc("clickno", ResUtil.getString(this@FaceVerifyHelper.context, R.string.rxd_statistic_click_pre_credit_consume_face_verify_agreed))
                SourceType.CONSUME_QUOTA_APPLY -> LogUtils.sc("clickno", ResUtil.getString(this@FaceVerifyHelper.context, R.string.rxd_statistic_click_quota_apply_consume_face_verify_agreed))
                SourceType.WITHDRAW_PRE_CREDIT -> LogUtils.sc("clickno", ResUtil.getString(this@FaceVerifyHelper.context, R.string.rxd_statistic_click_pre_credit_withdraw_face_verify_agreed))
                else -> {}
            }

            // The liveness screen is closed before the listener is told, so onSuccess runs after
            // capture has ended.
            LivenessUtil.instance.closeLive(context)

            onGotFaceVerifyResultListener.onSuccess()
        }
    }

    /**
     * lateinit, so it is readable only after initPresenter has run; reading it earlier throws.
     */
    private lateinit var faceVerifyContractIPresenter: BundlePresenter

    interface FaceVerifyResultListener {
        @Throws(UnsupportedEncodingException::class)
        fun onSuccess()
    }

    fun start(context: Context, sourceType: SourceType, sourceDesc: String?, onGotFaceVerifyResultListener: FaceVerifyResultListener) {
        this.context = context
        this.sourceType = sourceType
        this.sourceDesc = sourceDesc
        this.onGotFaceVerifyResultListener = onGotFaceVerifyResultListener

        // Must come before startLiveness, because the upload success callback uses the presenter
        // this sets up.
        initPresenter()

        startLiveness(this.context)
    }

    private fun initPresenter() {
        // The constructed object is not kept here; it stays reachable because its constructor
        // hands its BundlePresenter back through setPresenter.
        FaceVerifyPresenter(presenterCallback)
        faceVerifyContractIPresenter.setView(presenterCallback)
    }

    private fun startLiveness(context: Context) {

        LivenessUtil.instance.callLiveness(context, object : ILiveness {
            override fun confirm() {
                //应用相关操作, 如上传图片等
                val delta = LivenessUtil.instance.getDelta()                             //增量

                val image_action1 = LivenessUtil.instance.getImage_action1()
                val image_action2 = LivenessUtil.instance.getImage_action2()
                val image_action3 = LivenessUtil.instance.getImage_action3()

                val image_env = LivenessUtil.instance.getImage_env()
                val image_best = LivenessUtil.instance.getImage_best()

                // If the upload fails, liveness is closed and the listener is never called, so the
                // caller gets neither success nor error.
                FaceImageUploader.upload(delta, image_action1, image_action2, image_action3, image_env, image_best, object : FaceImageUploader.UploadCallback {
                    override fun onSuccess() {
                        val bundle = Bundle()
                        // sourceDesc may be null, and is then stored in the bundle as null.
                        bundle.putString(FaceKeys.instance.verifieId, sourceDesc)
                        bundle.putString(FaceKeys.instance.deviceId, DeviceInfoUtil.getDeviceId(context))
                        bundle.putString(FaceKeys.instance.channelCode, "RXDRL")
                        faceVerifyContractIPresenter.start(bundle)
                    }

                    override fun onFailure() {
                        LivenessUtil.instance.closeLive(context)
                    }
                })
            }
        })
    }

}
