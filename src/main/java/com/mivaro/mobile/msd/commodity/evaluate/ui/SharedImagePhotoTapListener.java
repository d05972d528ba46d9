/*
 * Tap handler for a shared image page; it finishes the SharedImageSwitcherActivity held by the
 * owning adapter, closing the viewer on any tap.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

import com.mivaro.service.ebuy.view.photoview.PhotoViewAttacher;

class SharedImagePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    final SharedImagePagerAdapter owner;

    SharedImagePhotoTapListener(SharedImagePagerAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        owner.activity.finish();
    }
}
