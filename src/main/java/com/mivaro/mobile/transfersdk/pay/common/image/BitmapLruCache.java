/*
 * In-memory Volley image cache keyed by URL that evicts the least recently used bitmaps once their
 * total byte size passes the limit.
 */
package com.mivaro.mobile.transfersdk.pay.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * LruCache 实现图片的缓存功能
 *
 */
public class BitmapLruCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache;

    public BitmapLruCache() {
        // The limit is in bytes because sizeOf returns bytes: 1024 * 1024 * 10 = 10485760, which
        // is 10 MB.
        int maxSize = 1024 * 1024 * 10;
        cache = new LruCache<String, Bitmap>(maxSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return sizeOfBitmap(key, bitmap);
            }

            protected int sizeOfBitmap(String key, Bitmap bitmap) {
                // Pixel memory is bytes per row times the number of rows; for example, a 100x100
                // ARGB_8888 bitmap has 400 row bytes, giving 40000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }

        };

    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

}
