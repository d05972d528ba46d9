/*
 * Tap handler for a local image page; it finishes the LocalImageSwitcherActivity held by the
 * adapter, so tapping the photo closes the viewer.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.view.View;

import com.mivaro.service.ebuy.view.photoview.PhotoViewAttacher;

class LocalImagePhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    final LocalImageSwitcherPagerAdapter adapter;

    LocalImagePhotoTapListener(LocalImageSwitcherPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        adapter.activity.finish();
    }
}
