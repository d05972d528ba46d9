/*
 * Pager adapter that shows the URLs of a LocalImageSwitcherActivity as zoomable PhotoView pages.
 * It reads the count, URL list, image loader and screen size from that activity. instantiateItem
 * builds each page fresh and adds it to the container, and destroyItem removes it. The page view
 * itself is the key object that isViewFromObject compares.
 */
package com.mivaro.mobile.msd.commodity.evaluate.ui;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.actions.EvaluateHelper;
import com.mivaro.service.ebuy.view.photoview.PhotoView;

public class LocalImageSwitcherPagerAdapter extends PagerAdapter {

    final LocalImageSwitcherActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    public LocalImageSwitcherPagerAdapter(LocalImageSwitcherActivity pactivity) {
        activity = pactivity;
    }

    @Override
    public int getCount() {
        // pictureNum must not exceed the size of urls, since createPageView indexes urls directly
        // by position.
        return activity.pictureNum;
    }

    public View createPageView(ViewGroup container, int position) {
        PhotoView mImageView = new PhotoView(container.getContext());
        String url = activity.urls.get(position);
        if (!TextUtils.isEmpty(url)) {
            // A value the activity judges numeric becomes a share image URL at width 640 and is
            // loaded remotely. Anything else is loaded as a disk path at screen size, with the
            // default image as fallback.
            if (activity.isNumeric(url)) {
                activity.imageLoader.loadImage(EvaluateHelper.buildShareImageUrl(
                        url, 640), mImageView);
            } else {
                mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.imageLoader.loadDiskImage(url, mImageView, activity.screenWidth, activity.screenHeight, R.drawable.evaluate_default_image);
            }
        } else {
            // A null or empty entry shows the default image, centred.
            mImageView.setImageResource(R.drawable.evaluate_default_image);
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        container.addView(mImageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Tapping the photo finishes the activity.
        mImageView.setOnPhotoTapListener(new LocalImagePhotoTapListener(this));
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
