/*
 * Feeds venue recommendations to an adapter view. Each row shows the venue name, a picture built
 * from the image prefix and the bean's picture path, and a badge that is checked only when the
 * bean's status is 1. Rows are recycled through a holder stored as the row's tag. updateItem
 * repaints only the badge of a given row, so a status toggle doesn't need the whole list rebound.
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
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class WishListLabelAdapter extends BaseAdapter {

    List<WishListRecommendBean> list = new ArrayList<>();
    Context mContext;
    /**
     * A scratch holder filled only by updateItem. getView never reads it.
     */
    private LabelViewHolder holder;

    public WishListLabelAdapter(Context mContext, List<WishListRecommendBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null list the view gets zero rows. The other methods still index the list
        // directly.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new LabelViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.myebuy_item_wishlist_label, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_label_image);
            viewHolder.status = (ImageView) convertView.findViewById(R.id.iv_label_status);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_label_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LabelViewHolder) convertView.getTag();
        }
        WishListRecommendBean wishListRecommendBean = list.get(position);
        // Both outcomes set a drawable, so a recycled row shows this bean's status and not the
        // last one drawn in it.
        if (wishListRecommendBean.getStatus() == 1) {
            viewHolder.status.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
        } else {
            viewHolder.status.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
        }
        // The label text comes from the venue name. The class adapter fills the same layout with
        // the category name instead.
        viewHolder.name.setText(wishListRecommendBean.getVenueName());
        Meteor.with(mContext).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + wishListRecommendBean.getPicUrl(),
                viewHolder.image, R.drawable.myebuy_header_default);
        // The picture path is stored on the image view, apart from the holder on the row view.
        viewHolder.image.setTag(wishListRecommendBean.getPicUrl());
        return convertView;
    }

    class LabelViewHolder {
        ImageView image;
        ImageView status;
        TextView name;
    }

    /**
     * The view has to come from this adapter, because its tag is cast to LabelViewHolder.
     * Positions at or past the end are skipped without error.
     */
    public void updateItem(int position,View view){
        if(position < list.size()){
            holder = (LabelViewHolder) view.getTag();
            if(list.get(position).getStatus() ==1){
                holder.status.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
            }else{
                holder.status.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
            }
        }
    }
}
