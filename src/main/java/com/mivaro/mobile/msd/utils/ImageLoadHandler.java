package com.mivaro.mobile.msd.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.msd.utils.cache.ImageLoadedParams;

import java.lang.ref.WeakReference;

/**
 * Brings the results of AsyncImageLoader's worker threads to the main thread and its listeners.
 */
class ImageLoadHandler extends Handler {

    static final int MSG_LOAD_SUCCESS = 0;
    static final int MSG_LOAD_FAIL = 1;

    private final WeakReference<AsyncImageLoader> loaderRef;

    ImageLoadHandler(AsyncImageLoader loader) {
        super(Looper.getMainLooper());
        loaderRef = new WeakReference<AsyncImageLoader>(loader);
    }

    @Override
    public void handleMessage(Message msg) {
        if (loaderRef.get() == null || !(msg.obj instanceof Object[])) {
            return;
        }
        Object[] result = (Object[]) msg.obj;
        ImageRequest request = (ImageRequest) result[0];
        if (request.listener != null) {
            request.listener.onLoadCompleted(msg.what == MSG_LOAD_SUCCESS ? (Bitmap) result[1] : null,
                    request.url, (ImageLoadedParams) result[2]);
        }
    }
}
