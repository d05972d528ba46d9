/*
 * Feeds category recommendations to an adapter view, using the same row layout as the label
 * adapter. Each row shows the category name, a picture loaded from the image prefix plus the
 * bean's picture path, and a checked or unchecked badge from the bean's status. updateItem redraws
 * only the badge of a row that is already bound after its status changes, without binding the
 * whole list again.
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

public class WishListClassAdapter extends BaseAdapter {

    List<WishListRecommendBean> list = new ArrayList<>();
    Context mContext;
    /**
     * Used only as a scratch slot by updateItem. getView works with its own local holder.
     */
    private ClassViewHolder holder;

    public WishListClassAdapter(Context mContext, List<WishListRecommendBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ClassViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.myebuy_item_wishlist_label, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_label_image);
            viewHolder.status = (ImageView) convertView.findViewById(R.id.iv_label_status);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_label_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassViewHolder) convertView.getTag();
        }
        WishListRecommendBean wishListRecommendBean = list.get(position);
        // Status 1 means checked and any other value means unchecked. Both branches set the
        // drawable, so a recycled row never keeps its earlier badge.
        if (wishListRecommendBean.getStatus() == 1) {
            viewHolder.status.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
        } else {
            viewHolder.status.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
        }
        viewHolder.name.setText(wishListRecommendBean.getCategoryName());
        // The picture address is the image prefix joined to the bean's picture path, and a default
        // drawable resource is handed to the loader as well.
        Meteor.with(mContext).loadImage(ImageUrlBuilder.getCMSImgPrefixURI() + wishListRecommendBean.getPicUrl(),
                viewHolder.image, R.drawable.myebuy_header_default);
        // The picture path is tagged on the image view, which keeps it apart from the holder
        // tagged on the row.
        viewHolder.image.setTag(wishListRecommendBean.getPicUrl());
        return convertView;
    }

    class ClassViewHolder {
        ImageView image;
        ImageView status;
        TextView name;
    }

    /**
     * The view must be a row built by this adapter's getView, since its tag is cast to the holder.
     * A position at or past the list size is ignored, while a negative one reaches list.get and
     * throws.
     */
    public void updateItem(int position,View view){
           if(position < list.size()){
               holder = (ClassViewHolder) view.getTag();
               if(list.get(position).getStatus() ==1){
                   holder.status.setBackgroundResource(R.drawable.myebuy_wishlist_checked);
               }else{
                   holder.status.setBackgroundResource(R.drawable.myebuy_wishlist_uncheck);
               }
           }
    }


}
