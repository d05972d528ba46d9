/*
 * Backs a list of after-sale application records. Callers clear it with reLoadData and append
 * pages with notifyData, and getView binds each QueryApplyItem into a recycled row. Each row shows
 * the name, order item id, application time and picture, plus a status text whose label comes from
 * getOrderStatus and whose color sets status "0" apart from the rest. The row's button always
 * reads as a details link. It opens OrderApplyHistoryActivity with the item's order item id and
 * refund application id as extras.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.QueryApplyItem;
import com.mivaro.mobile.msd.transaction.order.ui.OrderApplyHistoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后历史记录
 */
public class ApplyHistoryAdapter extends BaseAdapter {
    /**
     * Used for string and color lookups and as the context that starts the history activity.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Grows by appending, so successive notifyData calls accumulate pages until reLoadData empties
     * it.
     */
    private List<QueryApplyItem> orderItems = new ArrayList<>();

    public ApplyHistoryAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        this.inflater = inflater;
    }

    /**
     * Empties the list without calling notifyDataSetChanged; the view redraws only when a later
     * notifyData call brings a non-empty batch.
     */
    public void reLoadData() {
        orderItems.clear();
    }

    /**
     * A null or empty batch returns before appending or notifying. For example, reLoadData
     * followed by an empty result leaves the view unredrawn.
     */
    public void notifyData(List<QueryApplyItem> dataItems) {
        if (null == dataItems || dataItems.isEmpty()) {
            return;
        }
        orderItems.addAll(dataItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return  orderItems.get(position);
    }

    /**
     * Every row reports id 0, so rows cannot be told apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating without a parent means the root layout parameters from the row XML are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.item_apply_service_layout, null);
            holder = new ViewHolder();
            holder.orderId = (TextView) convertView.findViewById(R.id.order_id);
            holder.orderDate = (TextView) convertView.findViewById(R.id.order_date);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_cmmdty_pic);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_cmmdty_statues);
            holder.applyButton = (TextView) convertView.findViewById(R.id.tv_apply);
            holder.cmmdtyName = (TextView) convertView.findViewById(R.id.tv_cmmdty_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility, label and background are reset on every bind so a recycled row never keeps
        // state from an earlier item.
        holder.statusText.setVisibility(View.VISIBLE);
        holder.applyButton.setVisibility(View.VISIBLE);
        holder.applyButton.setText(mContext.getString(R.string.apply_detail));
        holder.applyButton.setBackgroundResource(R.drawable.bg_apply_money_to_detail);
        final QueryApplyItem item = orderItems.get(position);
        if (null != item) {
            holder.cmmdtyName.setText(item.getCmmdtyName());
            holder.statusText.setText(getOrderStatus(item.getStatus()));
            // Only status "0" gets pub_color_FF782D; any other value, including null or empty,
            // falls back to pub_color_333333.
            if (!TextUtils.isEmpty(item.getStatus()) && "0".equals(item.getStatus())) {
                holder.statusText.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF782D));
            } else {
                holder.statusText.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            }
            holder.orderId.setText(item.getOrderItemId());
            holder.orderDate.setText(item.getRefundApplyTime());
            Meteor.with(mContext).loadImage(item.getNewImageUrl(), holder.image);
            // The listener captures this row's item, so each bind rebinds a recycled view's button
            // to the item now shown.
            holder.applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,OrderApplyHistoryActivity.class);
                    intent.putExtra("orderItemId", item.getOrderItemId());
                    intent.putExtra("applyRefundId", item.getApplyRefundId());
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * 获取当前订单的状态
     *
     * @param status 状态码
     * @return 状态描述
     */
    public String getOrderStatus(String status) {
        // Starts empty so that a null, empty or unrecognized code, for example "7", returns "" and
        // the status text shows blank.
        String str = "";
        if (!TextUtils.isEmpty(status)) {
            if ("0".equals(status)) {
                str = mContext.getString(R.string.applying);
            } else if("1".equals(status)) {
                str = mContext.getString(R.string.apply_successed);
            } else if("2".equals(status)) {
                str = mContext.getString(R.string.apply_fialed);
            } else if("3".equals(status)) {
                str = mContext.getString(R.string.apply_canceled);
            } else if("4".equals(status)) {
                str = mContext.getString(R.string.return_money_finished);
            }
        }
        return str;
    }

    /**
     * Caches the row's child views on the row's tag so findViewById runs only when a row is first
     * inflated.
     */
    private class ViewHolder{
        TextView orderId;
        TextView orderDate;
        ImageView image;
        TextView statusText;
        TextView applyButton;
        TextView cmmdtyName;
    }
}
