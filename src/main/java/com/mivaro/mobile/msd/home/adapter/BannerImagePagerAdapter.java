/*
 * Supplies one full-size ImageView per advertisement to a banner pager, loading each ad's image
 * from the configured msdUimgPrefix plus the ad's image path through an ImageLoader that caches in
 * memory and on the SD card. Looping is off until setInfiniteLoop(true) is called. While it is on,
 * getCount reports Integer.MAX_VALUE and getPosition folds each pager position back onto the list.
 * getView and getItem both go through that fold, so they agree on which ad a position shows.
 */
package com.mivaro.mobile.msd.home.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.model.Advertising;
import com.mivaro.mobile.msd.utils.AsyncImageLoader.CacheType;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BannerImagePagerAdapter extends BaseAdapter {

    public static final String TAG = "BannerImagePagerAdapter";

    private List<Advertising> mAdvertisingList;

    Context context;

    private boolean isInfiniteLoop;
    /**
     * Set only in the constructor, and left at 0 for a null or empty list; the looping count and
     * the modulo use this length, not the list's later size.
     */
    private int size;
    private ImageLoader mImageLoader;

    public BannerImagePagerAdapter(Context context, List<Advertising> advertisingList) {
        this.context = context;
        if (advertisingList != null && advertisingList.size() > 0) {
            this.size = advertisingList.size();
        }
        mImageLoader = new ImageLoader(context);
        mImageLoader.setBitmapCacheType(CacheType.MEMORY_SDCARD);
        mAdvertisingList = advertisingList;

        isInfiniteLoop = false;

    }

    @Override
    public int getCount() {
        // With looping on and a non-empty list, the count is Integer.MAX_VALUE so the pager can
        // keep scrolling. getPosition maps each position back onto the list.
        return isInfiniteLoop ? (size > 0 ? Integer.MAX_VALUE : 0) : mAdvertisingList.size();
    }

    /**
     * Folds a pager position onto a list index when looping: with size 3, position 7 gives 7 % 3 =
     * 1, the second ad. An empty list reports a count of 0, so the pager never asks for a position
     * to fold.
     */
    private int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        BannerViewHolder holder;
        if (view == null) {
            holder = new BannerViewHolder();
            view = holder.imageView = new ImageView(context);
            holder.imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setTag(holder);
        } else holder = (BannerViewHolder) view.getTag();

        Advertising advertising = mAdvertisingList.get(getPosition(position));
        mImageLoader.loadImage(SuningEBuyConfig.getInstance().msdUimgPrefix + advertising.getImgurl(), holder.imageView);
        // The listener is rebuilt on every bind so that a recycled view reports the ad it now
        // shows, not the one it was created for.
        holder.imageView.setOnClickListener(new BannerClickListener(this,advertising,holder));
        return view;
    }

    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this for chaining. It does not call notifyDataSetChanged, so set it before the pager
     * reads the count.
     */
    public BannerImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public Object getItem(int position) {
        return mAdvertisingList.get(getPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Returns the raw pager position, so with looping on these ids are not list indices.
        return position;
    }
}
