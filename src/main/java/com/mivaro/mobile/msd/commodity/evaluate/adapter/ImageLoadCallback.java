/*
 * Finishes loading one pager page. A missing or recycled bitmap leaves the page on the default
 * background, and otherwise the bitmap is set on the view the loader passes back; both branches
 * fit the image to the center.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.service.ebuy.view.photoview.PhotoView;

class ImageLoadCallback implements ImageLoader.OnLoadCompleteListener {
    final PhotoPagerAdapter outerAdapter;
    final PhotoView pageView;

    ImageLoadCallback(PhotoPagerAdapter adapter, PhotoView pHpageView) {
        outerAdapter = adapter;
        pageView = pHpageView;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap, View v, String url, ImageLoadedParams mParams) {
        // A recycled bitmap can no longer be drawn, so it is handled like a failed load.
        if (bitmap == null || bitmap.isRecycled()) {
            pageView.setImageResource(R.mipmap.default_backgroud);
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((ImageView) v).setImageBitmap(bitmap);
        }
    }
}
