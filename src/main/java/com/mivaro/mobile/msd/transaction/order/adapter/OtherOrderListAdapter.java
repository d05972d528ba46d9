/*
 * Binds other order entries, each an order name and a picture, into recycled list rows. getView
 * reuses the row holder, sets the name, and asks Meteor to load the image from
 * UrlConfig.PIC_URL_PREFIX joined with the entry's picture path. The list from the constructor is
 * kept by reference, so the caller owns its contents and must trigger a redraw after changing
 * them.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderListAdapter extends BaseAdapter {

    private final static String TAG = "OtherOrderListAdapter";
    private List<OrderOtherListBean> mDataList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    public OtherOrderListAdapter(Context context, List<OrderOtherListBean> list, LayoutInflater inflater) {
        this.mContext = context;
        this.mDataList = list;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_other_order_list_item, null);
            holder = new OtherViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_order_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.im_icon);
            convertView.setTag(holder);
        } else {
            holder = (OtherViewHolder) convertView.getTag();
        }

        OrderOtherListBean orderListBean = mDataList.get(position);
        // A null entry leaves the recycled row's name and image as they last were.
        if (orderListBean != null) {
            holder.nameText.setText(orderListBean.getOrderName());

            // The picture path is appended directly after the prefix with no separator added, and
            // a null path is appended as the text "null".
            StringBuffer streamboxUrl = new StringBuffer();
            streamboxUrl.append(UrlConfig.PIC_URL_PREFIX).append(orderListBean.getPicUrl());
            Meteor.with(mContext).loadImage(streamboxUrl.toString(), holder.icon);
        }
        return convertView;
    }
    
    /**
     * Caches the name and icon views so that recycled rows skip the lookups.
     */
    class OtherViewHolder {
        TextView nameText;
        ImageView icon;
    }
}
