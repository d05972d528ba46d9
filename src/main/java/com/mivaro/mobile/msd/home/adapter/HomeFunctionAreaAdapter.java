/*
 * Backs a grid of function-area entries. Each cell shows an image loaded from the configured
 * msdUimgPrefix plus the entry's image path, and a title taken from its element description. A
 * null list counts as empty, and updData swaps in a new list and redraws.
 */
package com.mivaro.mobile.msd.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.home.HomeFunctionAreaBean;
import com.mivaro.mobile.msd.utils.AsyncImageLoader.CacheType;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.List;

public class HomeFunctionAreaAdapter extends BaseAdapter {

    public static final String TAG = "HomeFunctionAreaAdapter";

    private List<HomeFunctionAreaBean> mCouponBeanList;

    private Context mContext;

    private ImageLoader mImageLoader;

    /**
     * 构造方法
     *
     * @param functionAreaBeanList
     * @param context
     */
    public HomeFunctionAreaAdapter(List<HomeFunctionAreaBean> functionAreaBeanList, Context context) {
        this.mContext = context;
        this.mCouponBeanList = functionAreaBeanList;
        // The loader caches bitmaps in memory and on the SD card.
        this.mImageLoader = new ImageLoader(mContext);
        mImageLoader.setBitmapCacheType(CacheType.MEMORY_SDCARD);

    }

    @Override
    public int getCount() {
        return mCouponBeanList == null ? 0 : mCouponBeanList.size();
    }

    @Override
    public Object getItem(int index) {
        return mCouponBeanList == null ? null : mCouponBeanList.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        FunctionAreaViewHolder holder;
        if (view == null) {
            holder = new FunctionAreaViewHolder();
            // Inflating against the parent without attaching lets the item's layout params resolve
            // for the grid, while the grid still adds the view itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.home_function_area_item, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.tv_function_area_title);
            holder.imageView = (ImageView) view.findViewById(R.id.iv_function_area_imageview);
            view.setTag(holder);
        } else {
            holder = (FunctionAreaViewHolder) view.getTag();
        }
        HomeFunctionAreaBean function ;
        // getItem returns null when there is no list, so the bind is skipped and the recycled cell
        // keeps whatever it showed before.
        function = (HomeFunctionAreaBean) getItem(index);
        if(function != null){
            mImageLoader.loadImage(SuningEBuyConfig.getInstance().msdUimgPrefix + function.getImgurl(),holder.imageView);
            holder.titleView.setText(function.getElementDesc());
        }

        return view;
    }
    /**
     * Keeps the list by reference. Null is accepted and shows no cells.
     */
    public void updData(List<HomeFunctionAreaBean> list){
        this.mCouponBeanList = list;
        notifyDataSetChanged();
    }
}
