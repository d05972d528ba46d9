/*
 * Shows one thumbnail per logistics package, loading each image from getNewImageUrl through
 * Meteor. Selection state lives in the beans: each bind reads isSelected and gives the selected
 * entry a triangle marker and a highlighted background. Changing the selection therefore means
 * updating the beans and redrawing the list.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderFollowBean;

import java.util.List;

public class EbuyOrderImageListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CenterOrderFollowBean.DataBean.ItemlogisticsBean> mData;
    private LayoutInflater mInflater;

    public EbuyOrderImageListAdapter(Context context, List<CenterOrderFollowBean.DataBean.ItemlogisticsBean> data,
                             LayoutInflater inflater){
        mContext = context;
        mData = data;
        mInflater= inflater;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = mInflater.inflate(R.layout.item_center_order_image_list, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.triangle = (ImageView) convertView.findViewById(R.id.triangle);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        // The image is loaded on every bind, so a recycled row does not keep the previous entry's
        // image.
        Meteor.with(mContext).loadImage(mData.get(position).getNewImageUrl(), holder.image);

        // Both branches set the marker and the background, which resets a recycled row that was
        // selected before. INVISIBLE keeps the triangle's space so row sizes stay equal.
        if(mData.get(position).isSelected()) {
            holder.triangle.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.drawable.imageview_selected_bg);
        } else {
            holder.triangle.setVisibility(View.INVISIBLE);
            holder.image.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }

    class ImageViewHolder {
        ImageView image;
        ImageView triangle;
    }
}
