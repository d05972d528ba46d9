/*
 * Runs one upload of the collected images through OSSUtils under the "loanFaceUpload" key and
 * reports the outcome to the caller's UploadCallback.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.faceupload

import android.text.TextUtils
import com.mivaro.mobile.epa.oss.OSSUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper

internal class UploadRunnable(private val list: ArrayList<String>, private val map: HashMap<String, ByteArray>,
                              val listener: FaceImageUploader.UploadCallback) : Runnable {
    override fun run() {
        OSSUtils.getInstance().getAndUpload("loanFaceUpload", list, map,
                OSSUtils.IOSSSuccess { result ->
                    FaceImageUploader.uploadedUrls = result as HashMap<String, String>
                    listener.onSuccess()
                },
                OSSUtils.IFail { error ->
                    if (!TextUtils.isEmpty(error)) {
                        ToastHelper.showToast(error)
                    }
                    // Shared state is reset before the listener is told, so onFailure sees an
                    // empty uploadedUrls and an empty delta.
                    FaceImageUploader.clear()
                    listener.onFailure()
                })
    }
}
