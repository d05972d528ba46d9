/*
 * Weighs each cached bitmap by the size of its pixel buffer, so the limit given to the constructor
 * counts bytes rather than entries.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapSizeLruCache extends LruCache<String, Bitmap> {
    BitmapSizeLruCache(BitmapLruCache bitmapLruCache, int i) {
        super(i);
    }

    @Override
    protected int sizeOf(String s, Bitmap bitmap) {
        return bitmapSize(s, bitmap);
    }

    // Entries are weighed by their pixel data size in bytes.
    protected int bitmapSize(String str, Bitmap bitmap) {
        // Row bytes already include every column, so multiplying by height gives the whole buffer.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
