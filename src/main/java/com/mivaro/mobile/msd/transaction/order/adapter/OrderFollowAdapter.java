/*
 * Feeds a timeline of delivery tracking entries into a list: notifyData replaces the adapter's own
 * copy of the entries and asks for a redraw, and getView binds each DeliveryModel into a recycled
 * row whose holder caches that row's views. Row 0 is drawn as the current step, with the top
 * connector hidden, the focus dot and darker text with an orange phone line. Every later row shows
 * the top connector, the normal dot and grey text. The action area appears only for entries whose
 * action is "TMS_ALLOT".
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.DeliveryModel;

import java.util.ArrayList;
import java.util.List;

public class OrderFollowAdapter extends BaseAdapter {
    /**
     * 订单跟踪列表
     */
    private List<DeliveryModel> mDeliveryStatusList;
    private Context mContext;

    public OrderFollowAdapter(Context context) {
        mDeliveryStatusList = new ArrayList<>();
        mContext = context;
    }
    /**
     * 刷新数据
     */
    public void notifyData(List<DeliveryModel> delivery) {
        // A null or empty list returns early, so the rows already shown stay on screen and no
        // redraw is requested.
        if (delivery == null || delivery.isEmpty()) {
            return;
        }
        // Copying into a new list means later changes to the caller's list do not change what the
        // adapter reports until notifyData is called again.
        mDeliveryStatusList = new ArrayList<>();
        mDeliveryStatusList.addAll(delivery);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mDeliveryStatusList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeliveryStatusList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder holder;
        // The holder is stored as the view's tag so that recycled rows skip the findViewById
        // lookups. The row is inflated without a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_order_follow_layout, null);
            holder = new FollowViewHolder();
            holder.topLine = (TextView) convertView.findViewById(R.id.tv_line_top);
            holder.bottomLine = (TextView) convertView.findViewById(R.id.tv_line_bottom);
            holder.dot = (ImageView) convertView.findViewById(R.id.tv_line_dot);
            holder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.info = (TextView) convertView.findViewById(R.id.tv_order_info);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_order_phone);
            holder.date = (TextView) convertView.findViewById(R.id.tv_order_date);
            holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.ll_action_view);
            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }

        DeliveryModel delivery = mDeliveryStatusList.get(position);
        // A null entry leaves the four text fields as the recycled row last had them, while the
        // line, dot and colour settings below still run.
        if (delivery != null) {
            holder.status.setText(delivery.getActionDesc());
            holder.info.setText(mContext.getString(R.string.order_follow_info, delivery.getExpressName()));
            holder.phone.setText(mContext.getString(R.string.order_follow_phone, delivery.getExpressPhone()));
        	holder.date.setText(delivery.getOptTime());
        	// Any action other than "TMS_ALLOT", including null, hides the action area with GONE
        	// so it takes no space.
        	if (!TextUtils.isEmpty(delivery.getAction()) && "TMS_ALLOT".equals(delivery.getAction())) {
        		holder.actionLayout.setVisibility(View.VISIBLE);
        	} else {
        		holder.actionLayout.setVisibility(View.GONE);
        	}
        }

        // Each branch sets both lines, the dot and all four colours because a recycled row keeps
        // the state of the position it last showed. For example, a row first drawn at position 0
        // and reused at position 3 must get its top line back and its text turned grey.
        if (position == 0) {
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        if (position == 0) {
            holder.dot.setImageResource(R.mipmap.icon_order_follow_focus);
        } else {
            holder.dot.setImageResource(R.mipmap.icon_order_follow_normal);
        }

        if (position == 0) {
            holder.status.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            holder.info.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
            holder.phone.setTextColor(mContext.getResources().getColor(R.color.pub_color_FF5B00));
            holder.date.setTextColor(mContext.getResources().getColor(R.color.pub_color_333333));
        } else {
            holder.status.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            holder.info.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            holder.phone.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
            holder.date.setTextColor(mContext.getResources().getColor(R.color.pub_color_999999));
        }

        return convertView;
    }

    /**
     * Caches the row's child views so that getView looks each one up only once per inflated row.
     */
    private class FollowViewHolder {
        TextView topLine;
        TextView bottomLine;
        ImageView dot;
        TextView status;
        TextView info;
        TextView phone;
        TextView date;
        LinearLayout actionLayout;
    }
}
