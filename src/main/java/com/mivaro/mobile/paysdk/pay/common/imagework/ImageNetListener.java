/*
 * Adapts an ImageView to Volley's image listener, using one drawable resource both while the image
 * loads and when the load fails.
 */
package com.mivaro.mobile.paysdk.pay.common.imagework;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;

public class ImageNetListener {

    public static ImageListener getImageListener(final ImageView bitmapImageView,  int defResID) {
        return ImageLoader.getImageListener(bitmapImageView, defResID, defResID);
    }

}
