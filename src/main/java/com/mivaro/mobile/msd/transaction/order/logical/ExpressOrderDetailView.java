/*
 * Order-detail variant whose bindDetails, run last by bind(), hides the state image, the send-info
 * area and the countdown, and sets the status text colour to content_color. It also shows or hides
 * the order-time line depending on the order type.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class ExpressOrderDetailView extends OrderDetailView {

    private Context detailContext;

    public ExpressOrderDetailView(CenterOrderDetailsViewHolder holder, OrderDetailData orderData,
                                  LayoutInflater inflater, Context context, OrderDetailBaseView.OrderDetailActionListener listener) {
        super(holder, orderData, inflater, context, listener);
        // Kept for bindDetails. It is assigned only after super returns, which works because the
        // base constructor never calls bindDetails; that happens later through bind().
        this.detailContext = context;
    }

    @Override
    void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderData) {
        holder.im_order_state.setVisibility(View.GONE);
        setSendInfoVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(detailContext.getResources().getColor(R.color.content_color));

        // Order type "2" hides and clears the time line. Any other type shows the delivery-time
        // label followed by the express time, coloured by buildPriceText, or the label alone when
        // that time is null.
        if ("2".equals(orderData.getOrderType())) {
            holder.mOrderTime.setVisibility(View.GONE);
            holder.mOrderTime.setText("");
        } else {
            holder.mOrderTime.setVisibility(View.VISIBLE);
            holder.mOrderTime.setText("");
            holder.mOrderTime.setText(detailContext.getString(R.string.order_status_time_delevery));
            holder.mOrderTime.append(orderData.getExpressTime() == null ? "" : buildPriceText(orderData.getExpressTime()));
        }
        holder.mCountdown.setVisibility(View.GONE);//隐藏倒计时
    }
}
