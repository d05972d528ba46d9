package com.mivaro.mobile.msd.utils;

import android.graphics.Bitmap;

import com.mivaro.mobile.msd.utils.cache.ImageLoadedParams;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads an image for AsyncImageLoader.loadSDFileDrawableCache: the URL is a file path, decoded at
 * the requested width, and kept in the caller's soft map.
 */
class SdFileLoadTask extends ImageRequest {

    private final int color;
    private final int reqWidth;
    private final HashMap<String, SoftReference<Bitmap>> cacheMap;

    SdFileLoadTask(AsyncImageLoader loader, ImageLoadListener listener, String url, boolean dumpHide,
            int color, int reqWidth, HashMap<String, SoftReference<Bitmap>> cacheMap) {
        super(loader, listener, url, dumpHide);
        this.color = color;
        this.reqWidth = reqWidth;
        this.cacheMap = cacheMap;
    }

    @Override
    void keep(Bitmap bitmap) {
        if (cacheMap != null) {
            synchronized (cacheMap) {
                cacheMap.put(url, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        if (new File(url).exists()) {
            bitmap = loader.getBitmapFromSd(url, color, reqWidth);
        }
        onResult(bitmap, new ImageLoadedParams(bitmap != null ? ImageLoadedParams.DURATION_SDCARD
                : ImageLoadedParams.DURATION_ERROR));
    }
}
