/*
 * Shows the evaluation photos as a full-screen swipeable gallery, with one zoomable PhotoView per
 * page loaded from each entry's big-image URL. instantiateItem hands off to createPhotoView, which
 * builds the view, starts the asynchronous load, adds the view to the pager container and returns
 * it as the page key. destroyItem removes that same view, and isViewFromObject compares by
 * identity because the key is the view itself. A single tap on any photo finishes the hosting
 * activity, which closes the gallery.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaEachImageInfo;
import com.mivaro.service.ebuy.view.photoview.PhotoView;
import com.mivaro.service.ebuy.view.photoview.PhotoViewAttacher;

import java.util.ArrayList;

/**
 * 晒图总适配器
 */
public class EvaluatePhotoPagerAdapter extends PagerAdapter {
    /**
     * Used as the image loader's context and also as the activity that finish() closes on tap.
     */
    private SuningActivity activity;
    private ArrayList<EvaEachImageInfo> images;

    public EvaluatePhotoPagerAdapter(SuningActivity activity, ArrayList<EvaEachImageInfo> images) {
        this.activity = activity;
        this.images = images;
    }

    /**
     * Only swaps the list reference; the pager sees a new count only after the caller also calls
     * notifyDataSetChanged.
     */
    public void setImages(ArrayList<EvaEachImageInfo> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list must be non-null by the time the pager asks for the count.
        return images.size();
    }

    /**
     * 生成每个图片
     */
    public View createPhotoView(ViewGroup container, int position) {
        final PhotoView photoView = new PhotoView(container.getContext());

        // The position indexes the list directly, so it must lie in 0..getCount()-1.
        String imageBigUrl = images.get(position).imageBigUrl;

        // A null or empty URL skips the network load and shows the default background straight
        // away.
        if (!TextUtils.isEmpty(imageBigUrl)) {
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The default background stays visible while loading; the listener then sets the
            // decoded bitmap, or falls back to the default background when no image info comes
            // back.
            Meteor.with(activity).loadImage(imageBigUrl, photoView, R.mipmap.default_backgroud, new LoadListener() {
                @Override
                public void onLoadCompleted(View view, ImageInfo imageInfo) {
                    if (imageInfo != null) {
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ((ImageView) view).setImageBitmap(imageInfo.getBitmap());
                    } else {
                        photoView.setImageResource(R.mipmap.default_backgroud);
                        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            });
        } else {
            photoView.setImageResource(R.mipmap.default_backgroud);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // Now just add PhotoView to ViewPager and return it
        container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
                ViewPager.LayoutParams.MATCH_PARENT);

        // Any tap on the photo closes the whole gallery by finishing the activity.
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                activity.finish();
            }
        });

        return photoView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return createPhotoView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so identity is the match.
        return view == object;
    }
}
