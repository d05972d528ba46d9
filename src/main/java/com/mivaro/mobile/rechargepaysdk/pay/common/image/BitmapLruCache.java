/*
 * Acts as Volley's in-memory image cache. Bitmaps are stored and fetched by URL in an LRU cache
 * capped at 10 MB of pixel data, and the least recently used entries are evicted first once the
 * cap is passed.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache implements ImageLoader.ImageCache {
    // 10 MB
    private LruCache<String, Bitmap> cache = new BitmapSizeLruCache(this, 10485760);

    public Bitmap getBitmap(String url) {
        return this.cache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        this.cache.put(url, bitmap);
    }
}
