/*
 * Completion callback for a gallery page image load. It shows the loaded bitmap stretched to fill
 * the page's ImageView, or the default promotion background when nothing usable arrived.
 * ProductGallery.loadImage creates one per request and stores the target view here instead of
 * using the callback's view argument.
 */
package com.mivaro.mobile.msd.commodity.detail.promotion;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;

class ImageLoadListener implements ImageLoader.OnLoadCompleteListener {
    final ProductGallery gallery;
    final ImageView imageView;

    ImageLoadListener(ProductGallery gallery, ImageView imageView) {
        this.gallery = gallery;
        this.imageView = imageView;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap, View targetView, String imageUrl,
                               ImageLoadedParams imageLoadedParams) {
        // A recycled bitmap can no longer be drawn, so it is handled like a failed load.
        if (bitmap == null || bitmap.isRecycled()) {
            imageView.setImageResource(R.drawable.default_background_100_small_promotion);
            imageView.setScaleType(ScaleType.FIT_XY);
        } else {
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);

        }
    }
}
