package com.mivaro.mobile.msd.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/** Loads an image for AsyncImageLoader.loadLruDrawableCache and keeps it in the caller's LRU cache. */
class LruCacheLoadTask extends ImageRequest {

    private final LruCache<String, Bitmap> lruCache;

    LruCacheLoadTask(AsyncImageLoader loader, ImageLoadListener listener, String url, boolean dumpHide,
            LruCache<String, Bitmap> lruCache) {
        super(loader, listener, url, dumpHide);
        this.lruCache = lruCache;
    }

    @Override
    void keep(Bitmap bitmap) {
        if (lruCache != null) {
            lruCache.put(url, bitmap);
        }
    }
}
