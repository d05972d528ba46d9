package com.mivaro.mobile.msd.utils;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/** Loads an image for AsyncImageLoader.loadDrawableCache and keeps it in the caller's soft map. */
class MapCacheLoadTask extends ImageRequest {

    private final HashMap<String, SoftReference<Bitmap>> cacheMap;

    MapCacheLoadTask(AsyncImageLoader loader, ImageLoadListener listener, String url, boolean dumpHide,
            HashMap<String, SoftReference<Bitmap>> cacheMap) {
        super(loader, listener, url, dumpHide);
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
}
