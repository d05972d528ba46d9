/*
 * Styles the order-detail header for a canceled order: applyStatusStyle hides the send info, state
 * image and countdown, greys the status text and shows the fixed canceled tip on the time line.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class CanceledOrderStatus extends OrderDetailBaseView {
    /**
     * Context from the constructor, kept for the resource lookups in applyStatusStyle.
     */
    private Context context2;

    public CanceledOrderStatus(CenterOrderDetailsViewHolder convertView, OrderDetailData orderDetailData, LayoutInflater mInflater, Context mContext, OrderDetailActionListener orderDetailActionListener) {
        super(convertView, orderDetailData, mInflater,mContext,orderDetailActionListener);
        context2 = mContext;
    }

    @Override
    void applyStatusStyle(CenterOrderDetailsViewHolder holder, OrderDetailData item) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(context2.getResources().getColor(R.color.pub_color_999999));
        // The time view carries the tip text here, so it is made visible before it is filled.
        holder.mOrderTime.setVisibility(View.VISIBLE);
        holder.mOrderTime.setText(context2.getResources().getString(R.string.order_canceled_tips));
        holder.mCountdown.setVisibility(View.GONE);
    }
}
