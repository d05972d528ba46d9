package com.mivaro.mobile.msd.utils;

import android.graphics.Bitmap;
import android.os.Message;

import com.mivaro.mobile.msd.utils.cache.ImageLoadedParams;

/**
 * One image load of AsyncImageLoader: its URL, and the listener that hears the result on the main
 * thread. Subclasses say where the bitmap is looked for first and where it is kept.
 */
abstract class ImageRequest implements Runnable {

    final AsyncImageLoader loader;
    final ImageLoadListener listener;
    final String url;
    final boolean dumpHide;

    ImageRequest(AsyncImageLoader loader, ImageLoadListener listener, String url, boolean dumpHide) {
        this.loader = loader;
        this.listener = listener;
        this.url = url;
        this.dumpHide = dumpHide;
    }

    /** Keeps the bitmap where this request caches, then hands it to the listener. */
    void onResult(Bitmap bitmap, ImageLoadedParams params) {
        if (bitmap != null) {
            keep(bitmap);
        }
        deliver(bitmap, params);
    }

    void keep(Bitmap bitmap) {
    }

    final void deliver(Bitmap bitmap, ImageLoadedParams params) {
        Message msg = loader.mHandler.obtainMessage(bitmap != null
                ? ImageLoadHandler.MSG_LOAD_SUCCESS : ImageLoadHandler.MSG_LOAD_FAIL);
        msg.obj = new Object[] { this, bitmap, params };
        loader.mHandler.sendMessage(msg);
    }

    /** The bitmap that an earlier load saved on the SD card, or null. */
    final Bitmap fromSdCard() {
        if (loader.mCacheType != AsyncImageLoader.CacheType.MEMORY_SDCARD) {
            return null;
        }
        java.io.File file = new java.io.File(AsyncImageLoader.getImagePath(url));
        if (!file.exists()) {
            return null;
        }
        return android.graphics.BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    @Override
    public void run() {
        Bitmap bitmap = fromSdCard();
        if (bitmap != null) {
            onResult(bitmap, new ImageLoadedParams(ImageLoadedParams.DURATION_SDCARD));
        } else {
            loader.loadNetImageAndSaveIfNeed(this);
        }
    }
}
