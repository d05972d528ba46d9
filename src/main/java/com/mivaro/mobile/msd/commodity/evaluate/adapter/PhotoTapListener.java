/*
 * Closes the hosting photo viewer activity when the photo is tapped, so a single tap anywhere on
 * the image acts as a back action.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.service.ebuy.view.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final PhotoPagerAdapter outerAdapter;

    PhotoTapListener(PhotoPagerAdapter adapter) {
        outerAdapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        outerAdapter.activity.finish();
    }
}
