/*
 * Feeds brand recommendations to an adapter view. Each row shows the brand name, a checked or
 * unchecked badge taken from the bean's status, and a logo whose address is built from the brand
 * code. The logo is shown when its load succeeds and hidden when it fails. Rows are recycled
 * through a holder kept in the view's tag.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.newperson.model.WishListRecommendBean;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.ImageInfo;
import com.mivaro.mobile.ebuy.snsdk.meteor.source.LoadListener;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

public class WishListBrandAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, which may be null. getCount then
     * reports no rows.
     */
    List<WishListRecommendBean> list = new ArrayList<>();
    Context mContext;

    public WishListBrandAdapter(Context mContext, List<WishListRecommendBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new BrandViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.myebuy_item_wishlist_brand, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_brand_icon);
            viewHolder.status = (ImageView) convertView.findViewById(R.id.iv_brand_status);
            viewHolder.desc = (TextView) convertView.findViewById(R.id.tv_brand_desc);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BrandViewHolder) convertView.getTag();
        }
        WishListRecommendBean wishListRecommendBean = list.get(position);
        // A status of 1 draws the checked badge. Every other value, including the default 0, draws
        // the unchecked one, and either way a recycled badge is reset.
        if (wishListRecommendBean.getStatus() == 1) {
            viewHolder.status.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
        } else {
            viewHolder.status.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
        }
        viewHolder.name.setText(wishListRecommendBean.getBrandName());
        String brandCode = wishListRecommendBean.getBrandCode();
        viewHolder.desc.setVisibility(View.VISIBLE);
        // The description gets the brand name, the same text as the name view.
        viewHolder.desc.setText(wishListRecommendBean.getBrandName());
        // For brand code B01 the address is the image host prefix followed by
        // uimg/pcms/brandLogo/B01_140x56.jpg. A null code turns into the text null here.
        String imgUrl = SuningUrl.IMAGE_SUNING_CN + "uimg/pcms/brandLogo/" +
                brandCode + "_140x56.jpg";
        // Visibility is set each time a load completes, so a logo hidden after one brand's failed
        // load is shown again when a later brand's logo loads.
        Meteor.with(mContext).loadImage(imgUrl, viewHolder.icon, new LoadListener() {
            @Override
            public void onLoadCompleted(View arg0, ImageInfo arg1) {
                if(arg1.isLoadSuccess()){
                    arg0.setVisibility(View.VISIBLE);
                }else{
                    arg0.setVisibility(View.GONE);
                }
            }
        });
        // The brand code is tagged on the icon rather than on the row, so it doesn't overwrite the
        // holder stored in the row's tag.
        viewHolder.icon.setTag(brandCode);
        return convertView;
    }

    class BrandViewHolder {
        ImageView icon;
        ImageView status;
        TextView desc;
        TextView name;
    }
}
