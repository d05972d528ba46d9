/*
 * Volley image listener that sets a loaded bitmap as the ImageView's background, not its image
 * source, by wrapping it in a BitmapDrawable built with the context's resources.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.widget.ImageView
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader

/**
 * 背景图片回调
 *
 */
class BackgroundImageListener(private var imageView: ImageView, private var context: Context) : ImageLoader.ImageListener {
    override fun onResponse(imageContainer: ImageLoader.ImageContainer, isCached: Boolean) {
        val bitmap: Bitmap? = imageContainer.bitmap
        // Volley can call onResponse with a null bitmap before the image is loaded, and in that
        // case any existing background, such as a placeholder, stays in place.
        if (null != bitmap) {
            // setBackground exists only from API 16, so older releases use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.background = BitmapDrawable(context.resources, bitmap)
            } else {
                imageView.setBackgroundDrawable(BitmapDrawable(context.resources, bitmap))
            }
        }
    }

    override fun onErrorResponse(error: VolleyError) {

    }
}
