/*
 * Loads a remote image into a view's background through Volley's shared ImageLoader, optionally
 * showing a resource placeholder first. loadBackground sets the placeholder and starts the fetch,
 * and BackgroundImageListener swaps in the bitmap once one arrives, leaving the view untouched on
 * error.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController

object HomeImageLoader {

    fun loadBackground(context: Context, imageView: View, imageUrl: String, backgroundRes: Int) {
        // An empty URL returns before the placeholder is set, so the background stays as it was.
        if (TextUtils.isEmpty(imageUrl)) {
            return
        }
        if (-1 != backgroundRes) {
            imageView.setBackgroundResource(backgroundRes)
        }
        VolleyRequestController.getInstance().imageLoader[imageUrl, BackgroundImageListener(imageView, context)]
    }

    class BackgroundImageListener(private val imageView: View, private val context: Context) : ImageLoader.ImageListener {
        override fun onResponse(imageContainer: ImageLoader.ImageContainer, isCached: Boolean) {
            val bitmap = imageContainer.bitmap
            // Volley can report a response whose bitmap is still null, for example before a
            // network fetch completes, so null keeps the placeholder.
            if (null != bitmap) {
                val drawable = BitmapDrawable(context.getResources(), bitmap)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.setBackground(drawable)
                } else {
                    imageView.setBackgroundDrawable(drawable)
                }
            }
        }

        override fun onErrorResponse(error: VolleyError) {

        }
    }
}
