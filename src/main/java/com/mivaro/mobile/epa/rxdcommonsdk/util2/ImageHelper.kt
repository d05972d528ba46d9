/*
 * Loads a remote image into an ImageView's background through the shared Volley ImageLoader,
 * optionally showing a resource placeholder first.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController

/**
 * 图片处理工具类
 *
 */
object ImageHelper {
    fun loadImage(context: Context, imageView: ImageView, imageUrl: String, imageRes: Int) {
        if (!(TextUtils.isEmpty(imageUrl))) {
            // -1 means no placeholder. Any other value is shown until the bitmap arrives, and an
            // empty URL skips both steps.
            if (-1 != imageRes) {
                imageView.setBackgroundResource(imageRes)
            }
            val imageLoader: ImageLoader = VolleyRequestController.getInstance().imageLoader
            imageLoader.get(imageUrl, BackgroundImageListener(imageView, context))
        }
    }
}
