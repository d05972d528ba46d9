package com.mivaro.mobile.ebuy.snsdk.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;

/**
 * A screen's image loader, with its own default place holder; loads go through {@link Meteor}.
 */
public class ImageLoader {

    /**
     * Where loaded bitmaps may be kept.
     */
    public enum CacheType {
        MEMORY_AND_DISK,
        ONLY_MEMORY,
        ONLY_DISK,
        NONE
    }

    /**
     * Told on the main thread when a load ended; bitmap is null when it failed.
     */
    public interface OnLoadCompleteListener {
        void onLoadComplete(Bitmap bitmap, View view, String url, ImageLoadedParams params);
    }

    private final Context mContext;
    private final int mDefaultResId;
    private CacheType mCacheType = CacheType.MEMORY_AND_DISK;
    private Bitmap.CompressFormat mCompressFormat = Bitmap.CompressFormat.JPEG;
    private boolean mDestroyed;

    public ImageLoader(Context context) {
        this(context, -1);
    }

    public ImageLoader(Context context, int defaultResId) {
        mContext = context;
        mDefaultResId = defaultResId;
    }

    public void setBitmapCacheType(CacheType cacheType) {
        mCacheType = cacheType;
    }

    public void setBitmapCompressFormat(Bitmap.CompressFormat format) {
        mCompressFormat = format;
    }

    public void loadImage(String url, View view) {
        loadImage(url, view, mDefaultResId, null);
    }

    public void loadImage(String url, View view, int defaultResId) {
        loadImage(url, view, defaultResId, null);
    }

    public void loadImage(String url, OnLoadCompleteListener listener) {
        loadImage(url, null, mDefaultResId, listener);
    }

    public void loadImage(String url, View view, OnLoadCompleteListener listener) {
        loadImage(url, view, mDefaultResId, listener);
    }

    public void loadImage(String url, View view, int defaultResId,
                          final OnLoadCompleteListener listener) {
        if (mDestroyed) {
            return;
        }
        Meteor.with(mContext).loadImage(url, view, defaultResId, listener == null ? null
                : new LoadListener() {
            @Override
            public void onLoadCompleted(View loadedView, ImageInfo imageInfo) {
                if (!mDestroyed) {
                    listener.onLoadComplete(imageInfo.getBitmap(), loadedView,
                            imageInfo.getImageUrl(), new ImageLoadedParams(false));
                }
            }
        });
    }

    /**
     * A commodity-detail picture: loaded like any other, with the same listener.
     */
    public void loadGoodsDetailImage(String url, View view, int defaultResId,
                                     OnLoadCompleteListener listener) {
        loadImage(url, view, defaultResId, listener);
    }

    /**
     * Ends this loader: later loads do nothing and pending ones tell no listener.
     */
    public void destory() {
        mDestroyed = true;
    }
}
