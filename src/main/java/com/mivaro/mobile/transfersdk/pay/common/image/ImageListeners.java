/*
 * Builds a Volley image listener that shows the same resource while loading and after a failure.
 */
package com.mivaro.mobile.transfersdk.pay.common.image;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

/**
 * 通过 图片View 获得对应的 Listener
 */
public class ImageListeners {
    public static ImageLoader.ImageListener createImageListener(ImageView imageView, int defaultImageResId) {
        return ImageLoader.getImageListener(imageView, defaultImageResId, defaultImageResId);
    }
}
