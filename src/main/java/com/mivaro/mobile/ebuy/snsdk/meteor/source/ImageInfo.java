package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.graphics.Bitmap;

/**
 * The outcome of one image load: the url, and the bitmap when it loaded.
 */
public class ImageInfo {

    private final String imageUrl;
    private final Bitmap bitmap;
    /** the loaded image's size in pixels; 0 when it didn't load */
    public final int imageWidth;
    public final int imageHeight;

    public ImageInfo(String imageUrl, Bitmap bitmap) {
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        this.imageWidth = bitmap == null ? 0 : bitmap.getWidth();
        this.imageHeight = bitmap == null ? 0 : bitmap.getHeight();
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
