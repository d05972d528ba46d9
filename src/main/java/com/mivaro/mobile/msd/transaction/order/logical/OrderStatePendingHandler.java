/*
 * Sets up the order detail header for an order that is still pending. The header uses a grey
 * status colour and a visible "submit time" label. The send info, state image and countdown are
 * hidden.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

/**
 * 待支付
 *
 */
public class OrderStatePendingHandler extends OrderDetailView {

    private Context mContext;

    public OrderStatePendingHandler(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail, LayoutInflater mInflater, Context context,
                                    OrderDetailBaseView.OrderDetailActionListener listener) {
        super(holder, orderDetail, mInflater, context, listener);
        mContext = context;
    }

    @Override
    void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        holder.mOrderTime.setVisibility(View.VISIBLE);
        // Only the label text is set here, and no time value is appended after it.
        holder.mOrderTime.setText(mContext.getResources().getString(R.string.order_submit_time));
        holder.mCountdown.setVisibility(View.GONE);
    }

}
