/*
 * Sets up the order detail header for an order waiting to ship. It uses a yellow status colour and
 * hides the countdown, state image and send info. An arrival-time row is shown unless the order
 * type is "2".
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

/**
 * 待发货
 *
 */
public class OrderStateShippingHandler extends OrderDetailView {

    private Context mContext;

    public OrderStateShippingHandler(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail, LayoutInflater mInflater, Context context,
                                     OrderDetailBaseView.OrderDetailActionListener listener) {
        super(holder, orderDetail, mInflater, context, listener);
        mContext = context;
    }

    @Override
    void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(mContext.getResources().getColor(R.color.act_pormotion_yellow));
        // For order type "2" the time row is hidden. For any other type, including null, the
        // arrival label is shown, followed by the express time, or by nothing when the express
        // time is null.
        if ("2".equals(orderDetail.getOrderType())) {
            holder.mOrderTime.setVisibility(View.GONE);
        } else {
            holder.mOrderTime.setVisibility(View.VISIBLE);
            holder.mOrderTime.setText(mContext.getString(R.string.orderitem_arrivaltime));
            holder.mOrderTime.append(orderDetail.getExpressTime() == null ? "" : buildPriceText(orderDetail.getExpressTime()));
        }
        holder.mCountdown.setVisibility(View.GONE);
    }
}
