/*
 * Supplies a Volley ImageLoader that uses the SDK's shared request queue and its own 10 MB bitmap
 * cache. Both get overloads hand straight through to ImageLoader.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common.image;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.VolleyRequestController2;

public class CachedImageLoader extends ImageLoader {
    public CachedImageLoader() {
        // Each loader built here gets a new BitmapLruCache, so cached bitmaps are shared only by
        // callers that reuse the same loader instance.
        this(VolleyRequestController2.getInstance().getRequestQueue(), new BitmapLruCache());
    }

    private CachedImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight) {
        return super.get(requestUrl, imageListener, maxWidth, maxHeight);
    }

    public ImageContainer get(String requestUrl, ImageListener imageListener) {
        return super.get(requestUrl, imageListener);
    }
}
