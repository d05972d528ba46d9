/*
 * Collects up to five face images under fixed file names and hands them to an UploadRunnable on a
 * new thread. The runnable's callbacks share state with this object. On success they overwrite
 * uploadedUrls. On failure they call clear(), which empties uploadedUrls and delta. Read both only
 * after the UploadCallback fires.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.faceupload

import java.io.UnsupportedEncodingException

object FaceImageUploader {

    var action1Image = "imageAction1.png"
        private set
    var action2Image = "imageAction2.png"
        private set
    var action3Image = "imageAction3.png"
        private set
    var envLiveImage = "imageEnvLive.png"
        private set
    var bestLiveImage = "imageBestLive.png"
        private set

    /**
     * Replaced whole by each successful upload result rather than merged, so it reflects only the
     * latest upload.
     */
    var uploadedUrls = HashMap<String, String>()
        internal set
    var delta = ""
        private set

    interface UploadCallback {
        @Throws(UnsupportedEncodingException::class)
        fun onSuccess()
        fun onFailure()
    }

    fun upload(delta: String,
               imageAction1: ByteArray?,
               imageAction2: ByteArray?,
               imageAction3: ByteArray?,
               imageEnvLive: ByteArray,
               imageBestLive: ByteArray,
               listener: UploadCallback) {
        FaceImageUploader.delta = delta
        val suffixes = ArrayList<String>()
        suffixes.add(".png")
        suffixes.add(".png")
        suffixes.add(".png")
        suffixes.add(".png")
        suffixes.add(".png")

        val inputBytes = HashMap<String, ByteArray>()
        // Each null action image is left out, while both live images are always added, so the map
        // holds three to five entries.
        if (imageAction1 != null) inputBytes[action1Image] = imageAction1
        if (imageAction2 != null) inputBytes[action2Image] = imageAction2
        if (imageAction3 != null) inputBytes[action3Image] = imageAction3

        inputBytes[envLiveImage] = imageEnvLive
        inputBytes[bestLiveImage] = imageBestLive

        Thread(UploadRunnable(suffixes, inputBytes, listener)).start()
    }

    fun clear() {
        uploadedUrls.clear()
        delta = ""
    }
}
