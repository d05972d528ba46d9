/*
 * Volley ImageLoader that uses the shared request queue from VolleyRequestController and a new
 * BitmapCache, so image fetches go through the same queue as data requests.
 */
package com.mivaro.mobile.paysdk.pay.common.imagework;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.mivaro.mobile.paysdk.pay.common.net.VolleyRequestController;

public class ImageWorker extends ImageLoader {

    private ImageWorker(RequestQueue queue, ImageCache imageCache) {
        super(queue, imageCache);
    }


    /**
     * Fetching the queue here creates the controller singleton and its queue on first use, which
     * needs the application instance to exist.
     */
    public ImageWorker() {
        this(VolleyRequestController.getInstance().getRequestQueue(), new BitmapCache());
    }

    /**
     * Both get overloads only delegate to ImageLoader; in Volley a maxWidth or maxHeight of 0
     * means no size limit.
     */
    @SuppressWarnings("unused")
    @Override
    public ImageContainer get(String requestUrl, ImageListener imageListener,
                              int maxWidth, int maxHeight) {
        return super.get(requestUrl,imageListener, maxWidth, maxHeight);
    }

    @SuppressWarnings("unused")
    @Override
    public ImageContainer get(String requestUrl, ImageListener imageListener) {
        return super.get(requestUrl, imageListener);
    }
}
