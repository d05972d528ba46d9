/*
 * Styles the header for an order in delivery: it hides the send info, state image and countdown,
 * colours the status, and, unless the order type is "2", shows a delivery label followed by the
 * highlighted express time.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class DeliveryOrderStatus extends OrderDetailBaseView {
    /**
     * Context from the constructor, kept for resource lookups while styling.
     */
    private Context context4;

    public DeliveryOrderStatus(CenterOrderDetailsViewHolder convertView, OrderDetailData orderDetailData, LayoutInflater mInflater, Context mContext, OrderDetailActionListener orderDetailActionListener) {
        super(convertView, orderDetailData, mInflater, mContext, orderDetailActionListener);
        context4 = mContext;
    }

    @Override
    void applyStatusStyle(CenterOrderDetailsViewHolder holder, OrderDetailData item) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(context4.getResources().getColor(R.color.pub_color_FF7C33));
        // Calling equals on the literal means a null order type takes the else branch.
        if("2".equals(item.getOrderType())){
            holder.mOrderTime.setVisibility(View.GONE);
        }else{
            holder.mOrderTime.setVisibility(View.VISIBLE);
            holder.mOrderTime.setText(context4.getString(R.string.order_status_time_delevery));
            // A null express time leaves only the label, because an empty string is appended and
            // highlightText is not called.
            holder.mOrderTime.append(item.getExpressTime()==null?"":highlightText(item.getExpressTime()));
        }
        holder.mCountdown.setVisibility(View.GONE);
    }
}
