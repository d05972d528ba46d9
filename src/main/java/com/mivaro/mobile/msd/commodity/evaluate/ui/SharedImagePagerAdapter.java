/*
 * Pager adapter that shows the URL list of a SharedImageSwitcherActivity as zoomable PhotoView
 * pages, one per position up to pictureNum. Each page is built on demand and loaded asynchronously
 * with a SharedImageLoadListener that falls back to the default image. destroyItem removes the
 * page, and the page view itself serves as the key object.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.service.ebuy.view.photoview.PhotoView;

public class SharedImagePagerAdapter extends PagerAdapter {

    final SharedImageSwitcherActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public SharedImagePagerAdapter(SharedImageSwitcherActivity pactivity) {
        activity = pactivity;
    }

    @Override
    public int getCount() {
        // pictureNum must not exceed the size of urlList, because createPageView indexes urlList
        // by position.
        return activity.pictureNum;
    }

    public View createPageView(ViewGroup container, int position) {
        PhotoView mImageView = new PhotoView(container.getContext());
        String url = activity.urlList.get(position);
        if (!TextUtils.isEmpty(url)) {
            // The scale type is set before loading begins, and the load listener sets it again
            // when the load finishes.
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            activity.imageLoader.loadImage(url, mImageView, R.drawable.evaluate_default_image,
                    new SharedImageLoadListener(this, mImageView));
        } else {
            // A null or empty URL skips loading and shows the default image directly.
            mImageView.setImageResource(R.drawable.evaluate_default_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        container.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the photo finishes the activity.
        mImageView.setOnPhotoTapListener(new SharedImagePhotoTapListener(this));
        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
