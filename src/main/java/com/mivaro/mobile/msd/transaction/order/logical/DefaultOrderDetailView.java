/*
 * Order-detail variant whose bindDetails, run last by bind(), hides the send-info area, the
 * order-state image, the countdown and all five order-info rows. Because it runs after
 * bindOrderInfo, these hidden states win over the visibility that method set, so the order-info
 * block shows no rows whatever the order holds.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class DefaultOrderDetailView extends OrderDetailView {

    public DefaultOrderDetailView(CenterOrderDetailsViewHolder holder, OrderDetailData orderData,
                                  LayoutInflater inflater, Context context, OrderDetailBaseView.OrderDetailActionListener listener) {
        super(holder, orderData, inflater, context, listener);
    }

    @Override
    void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderData) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mCountdown.setVisibility(View.GONE);//隐藏倒计时

        orderInfoRows[0].setVisibility(View.GONE);
        orderInfoRows[1].setVisibility(View.GONE);
        orderInfoRows[2].setVisibility(View.GONE);
        orderInfoRows[3].setVisibility(View.GONE);
        orderInfoRows[4].setVisibility(View.GONE);
    }

}
