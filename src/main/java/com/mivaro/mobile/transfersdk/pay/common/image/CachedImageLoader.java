/*
 * Volley image loader wired to the shared request queue from VolleyRequestManager and a new
 * BitmapLruCache. The get overrides only delegate to ImageLoader.
 */
package com.mivaro.mobile.transfersdk.pay.common.image;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.transfersdk.pay.common.net.VolleyRequestManager;

public class CachedImageLoader extends ImageLoader {
    public CachedImageLoader() {
        // Each new loader gets its own BitmapLruCache, so cached bitmaps are not shared between
        // loader instances.
        this(VolleyRequestManager.getInstance().getRequestQueue(), new BitmapLruCache());
    }


    /**
     * Private, so callers can only use the no-argument constructor and its fixed queue and cache.
     */
    private CachedImageLoader(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }

    @Override
    public ImageContainer get(String requestUrl, ImageListener imageListener, int maxWidth, int maxHeight) {
        return super.get(requestUrl, imageListener, maxWidth, maxHeight);
    }

    /**
     * @param requestUrl 图片url
     * @param listener 图片回调接口
     */
    @Override
    public ImageContainer get(String requestUrl, ImageListener listener) {
        return super.get(requestUrl, listener);
    }
}
