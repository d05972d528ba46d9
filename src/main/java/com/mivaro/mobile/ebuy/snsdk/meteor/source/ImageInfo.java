package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.graphics.Bitmap;

/**
 * The outcome of one image load: the url, and the bitmap when it loaded.
 */
public class ImageInfo {

    private final String imageUrl;
    private final Bitmap bitmap;

    public ImageInfo(String imageUrl, Bitmap bitmap) {
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isLoadSuccess() {
        return bitmap != null;
    }
}
