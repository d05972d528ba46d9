package com.mivaro.mobile.msd.utils;

import android.graphics.Bitmap;

import com.mivaro.mobile.msd.utils.cache.ImageLoadedParams;

/**
 * Told on the main thread when AsyncImageLoader has a bitmap for a URL; the bitmap is null when
 * the load failed.
 */
public interface ImageLoadListener {
    void onLoadCompleted(Bitmap bitmap, String imageUrl, ImageLoadedParams params);
}
