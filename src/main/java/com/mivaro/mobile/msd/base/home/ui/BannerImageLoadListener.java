/*
 * Receives the bitmap from the image loader and shows it in the view that was captured when the
 * banner was bound.
 */
package com.mivaro.mobile.msd.base.home.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;

class BannerImageLoadListener implements ImageLoader.OnLoadCompleteListener {
    final BannerImageBinder binder;
    final View target;

    BannerImageLoadListener(BannerImageBinder binder, View target) {
        this.binder = binder;
        this.target = target;
    }

    /**
     * Draws into the stored target, not the view argument from the loader; the cast requires an
     * ImageView, and the fragment's resources set the drawable's density.
     */
    @Override
    public void onLoadComplete(Bitmap bitmap, View view, String s, ImageLoadedParams imageLoadedParams) {
        ((ImageView) target).setImageDrawable(new BitmapDrawable(binder.fragment.getAppResources(), bitmap));
    }
}
