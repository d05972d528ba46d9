/*
 * Fallback style for status codes the factory does not map: applyStatusStyle hides the send-info
 * area, state image, countdown and every order-info row, leaving the remark, receiver, cost and
 * product sections.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class OrderDetailDefaultStatusView extends OrderDetailBaseView {

    public OrderDetailDefaultStatusView(CenterOrderDetailsViewHolder holder,
                                        OrderDetailData orderData, LayoutInflater inflater, Context context,
                                        OrderDetailActionListener actionListener) {
        super(holder, orderData, inflater, context, actionListener);
    }

    @Override
    void applyStatusStyle(CenterOrderDetailsViewHolder viewHolder,
                          OrderDetailData orderData) {
        setSendInfoVisibility(View.GONE);
        viewHolder.im_order_state.setVisibility(View.GONE);
        viewHolder.mCountdown.setVisibility(View.GONE);

        // Indices 0 to 4 cover every entry of orderInfoLabelIds; a label added there would keep
        // its row visible in this style.
        orderInfoLayouts[0].setVisibility(View.GONE);
        orderInfoLayouts[1].setVisibility(View.GONE);
        orderInfoLayouts[2].setVisibility(View.GONE);
        orderInfoLayouts[3].setVisibility(View.GONE);
        orderInfoLayouts[4].setVisibility(View.GONE);
    }
}
