/*
 * Supplies a ViewPager with one full-screen zoomable photo page for each entry of an image list.
 * createPage builds a page on demand, starts loading its big image URL with ImageLoadCallback to
 * finish it, and attaches a tap listener that closes the hosting activity. destroyItem removes
 * that same view, and isViewFromObject matches by identity because the page view itself is the key
 * object.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaEachImageInfo;
import com.mivaro.service.ebuy.view.photoview.PhotoView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<EvaEachImageInfo> imageList;
    private ImageLoader imageLoader;
    SuningActivity activity;

    public PhotoPagerAdapter(SuningActivity activity, ArrayList<EvaEachImageInfo> imageList) {
        imageLoader = new ImageLoader(activity);
        this.activity = activity;
        this.imageList = imageList;
    }

    public void setImageList(ArrayList<EvaEachImageInfo> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public View createPage(ViewGroup container, int position) {
        final PhotoView pageView = new PhotoView(container.getContext());
        String url = imageList.get(position).imageBigUrl;
        // A null or empty URL skips the loader and shows the default background at once.
        if (!TextUtils.isEmpty(url)) {
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.loadImage(url, pageView, R.mipmap.default_backgroud, new ImageLoadCallback(this, pageView));
        } else {
            pageView.setImageResource(R.mipmap.default_backgroud);
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Match-parent size makes each page fill the pager.
        container.addView(pageView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        pageView.setOnPhotoTapListener(new PhotoTapListener(this));
        return pageView;
    }
}
