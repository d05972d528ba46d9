/*
 * Sets up the order detail header for a received order. It shows the state image, a blue status
 * colour and a success message. It also shows a receipt-time row when the order carries a receipt
 * time. The countdown and send info are hidden, and the base class supplies buildPriceText and
 * setSendInfoVisibility.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

/**
 * 收货完成
 *
 */
public class OrderStateReceivedHandler extends OrderDetailView {

    private Context mContext;

    public OrderStateReceivedHandler(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail, LayoutInflater mInflater, Context context,
                                     OrderDetailBaseView.OrderDetailActionListener listener) {
        super(holder, orderDetail, mInflater, context, listener);
        mContext = context;
    }

    @Override
    void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.VISIBLE);
        holder.mOrderStatue.setTextColor(mContext.getResources().getColor(R.color.color_0099FF));
        // The label is set before the emptiness check so that append adds the time after the
        // label, never before it. When the receipt time is empty the whole row is hidden, label
        // included.
        holder.mOrderTime.setText(mContext.getString(R.string.orderitem_receiptime));
        if (TextUtils.isEmpty(orderDetail.getReceiptTime())) {
            holder.mOrderTime.setVisibility(View.GONE);
        } else {
            holder.mOrderTime.setVisibility(View.VISIBLE);
            holder.mOrderTime.append(buildPriceText(orderDetail.getReceiptTime()));
        }

        // The status message is shown on every bind, and its text comes from
        // order_receive_success.
        holder.mOrderStatueMessage.setVisibility(View.VISIBLE);
        holder.mOrderStatueMessage.setText(mContext.getResources().getString(R.string.order_receive_success));
        holder.mCountdown.setVisibility(View.GONE);
    }
}
