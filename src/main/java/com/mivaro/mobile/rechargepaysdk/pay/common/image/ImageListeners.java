/*
 * Builds a Volley listener for an ImageView that shows the same resource while loading and after a
 * failed load.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.image;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public class ImageListeners {
    public static ImageLoader.ImageListener createImageListener(ImageView image, int defaultImageResId) {
        return ImageLoader.getImageListener(image, defaultImageResId, defaultImageResId);
    }
}
