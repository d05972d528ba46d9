/*
 * Shows one promotion image per advertisement in a list. Each image is loaded from the configured
 * msdUimgPrefix plus the ad's image path, with default_background_ad passed to the loader, and
 * gets a PromotionClickListener built from this adapter and the ad. An OnItemClickListener can be
 * stored through setOnItemClickListener, and the list is kept by reference.
 */
package com.mivaro.mobile.msd.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.model.Advertising;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomePromotionAdapter extends BaseAdapter {

    public static final String TAG = "HomeRecommendGoodsAdapter";

    private List<Advertising> mListData = new ArrayList<Advertising>();
    Context mContext;
    private ImageLoader mImageLoader;
    private OnItemClickListener mOnItemClickListener = null;


    /**
     * 构造方法
     *
     * @param context
     * @param listData
     */
    public HomePromotionAdapter(Context context, List<Advertising> listData) {
        this.mContext = context;
        this.mListData = listData;
        // No cache type is set here, unlike in the other home adapters, so the loader's own
        // default applies.
        mImageLoader = new ImageLoader(mContext);
    }
    /**
     * 点击事件接口
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int index) {
        return mListData.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        PromotionViewHolder holder;
        Advertising advertising;
        if (view == null) {
            holder = new PromotionViewHolder();
            // Inflated without a parent, so the item root's layout_ attributes are not applied
            // against the list.
            view = LayoutInflater.from(mContext).inflate(R.layout.home_promotion_list_item, null);

            holder.imageView = (ImageView) view.findViewById(R.id.home_promotion_image);

            view.setTag(holder);
        } else {
            holder = (PromotionViewHolder) view.getTag();
        }
        advertising = mListData.get(index);

        mImageLoader.loadImage(SuningEBuyConfig.getInstance().msdUimgPrefix + advertising.getImgurl(), holder.imageView, R.drawable.default_background_ad );
        // Rebuilt on each bind so that a recycled row's click reports the ad it now shows.
        holder.imageView.setOnClickListener(new PromotionClickListener(this,advertising));
        return view;
    }

}
