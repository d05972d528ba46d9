/*
 * Completion callback for one shared-image page. A usable bitmap is shown fit-centred in the view
 * passed to the callback. A null or recycled bitmap puts the default image into the PhotoView
 * given at construction.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.service.ebuy.view.photoview.PhotoView;

class SharedImageLoadListener implements ImageLoader.OnLoadCompleteListener {

    final PhotoView view;
    final SharedImagePagerAdapter owner;

    @Override
    public void onLoadComplete(Bitmap bitmap, View view, String s, ImageLoadedParams imageLoadedParams) {
        // A recycled bitmap is handled like a failed load, since Android cannot draw a recycled
        // bitmap. Both branches set FIT_CENTER.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            this.view.setImageResource(R.drawable.evaluate_default_image);
            this.view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    SharedImageLoadListener(SharedImagePagerAdapter adapter, PhotoView photoview) {
        this.owner = adapter;
        this.view = photoview;
    }
}
