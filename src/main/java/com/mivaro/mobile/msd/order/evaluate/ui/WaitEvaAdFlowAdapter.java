/*
 * Backs a gallery ad banner in which each position shows one ad image, loaded by URL through the
 * given ImageLoader into a full-cell, stretched ImageView. With two or more ads the count is
 * Integer.MAX_VALUE and every position is reduced modulo the ad count, so scrolling seems endless;
 * one ad gives one item and none gives zero. setData swaps the list and refreshes.
 */
package com.mivaro.mobile.msd.order.evaluate.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.mivaro.mobile.msd.BaseFragmentActivity;
import com.mivaro.mobile.msd.order.evaluate.model.WaitEvaluateAdInfo;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;

import org.apache.http.util.TextUtils;

/**
 * 待评论 购物单 页面 顶部广告轮播 FlowAdapter ，只显示图片:
 * 传入 URL 及相关imgloader 加载
 */
public class WaitEvaAdFlowAdapter extends BaseAdapter {

    /**
     * Null until setData runs; every count, item and id method treats null and empty alike.
     */
    private ArrayList<WaitEvaluateAdInfo> mAds;
    /** Activity宿主，用于创建图片视图 */
    private BaseFragmentActivity mActivity;
    private ImageLoader mImageLoader;

    public WaitEvaAdFlowAdapter(BaseFragmentActivity activity, ImageLoader imageLoader) {
        this.mActivity = activity;
        this.mImageLoader = imageLoader;
    }

    /**
     * Keeps the caller's list by reference; later edits to it need another notifyDataSetChanged.
     */
    public void setData(ArrayList<WaitEvaluateAdInfo> ads) {
        mAds = ads;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mAds == null || mAds.size() == 0) {
            return 0;
        } else if (mAds.size() > 1) {
            // A huge count lets the gallery keep scrolling: with 3 ads, position 7 maps to ad 7 %
            // 3 = 1.
            return Integer.MAX_VALUE;
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        if (mAds == null || mAds.size() == 0) {
            return null;
        } else {
            // Uses the same modulo mapping as getView, so item and view agree for any position.
            return mAds.get(position % mAds.size());
        }
    }

    @Override
    public long getItemId(int arg0) {
        if (mAds == null || mAds.size() == 0) {
            return 0;
        } else {
            // Ids repeat every mAds.size() positions, so equal ids mean the same ad.
            return arg0 % mAds.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = new ImageView(mActivity);
        }
        // No null or empty check here; this relies on getCount returning 0 for a null or empty
        // list, so no view is requested then.
        int index = position % mAds.size();
        ImageView img = (ImageView) view;
        // Trimming makes a URL of only spaces count as empty.
        String url = mAds.get(index).imgUrl.trim();
        // A non-empty URL is loaded over the network; an empty one falls back to a fixed drawable
        // resource.
        if (!TextUtils.isEmpty(url)) { // 此处加载
            // The tag records which ad index this view shows.
            img.setTag(index);
            mImageLoader.loadImage(url, img);
        } else {
            ((ImageView) view).setImageResource(2131558680);
        }
        // Each view fills its gallery cell, and FIT_XY then stretches the image to that cell
        // without keeping its aspect ratio.
        view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }
}
