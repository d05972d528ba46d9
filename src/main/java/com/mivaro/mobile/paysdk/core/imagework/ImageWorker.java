package com.mivaro.mobile.paysdk.core.imagework;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.paysdk.core.net.VolleyRequestController;

/**
 * Loads bank icons over the SDK's request queue, keeping decoded bitmaps in a memory cache of its
 * own.
 */
public class ImageWorker extends ImageLoader {

    public ImageWorker() {
        super(VolleyRequestController.getInstance().getRequestQueue(), new BitmapCache());
    }

    /**
     * Up to 4 MB of bitmaps, counted by their byte size.
     */
    static class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {

        BitmapCache() {
            super(4 * 1024 * 1024);
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getRowBytes() * bitmap.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
