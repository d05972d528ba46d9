/*
 * Styles the order-detail header for a completed order: applyStatusStyle shows the state image,
 * colours the status, shows the completion message and hides the countdown and send info. The time
 * line gets a fixed label followed by the highlighted receipt time, and is hidden when there is no
 * receipt time.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class CompletedOrderStatus extends OrderDetailBaseView {
    private Context context3;

    public CompletedOrderStatus(CenterOrderDetailsViewHolder convertView, OrderDetailData orderDetailData, LayoutInflater mInflater, Context mContext, OrderDetailActionListener orderDetailActionListener) {
        super(convertView, orderDetailData, mInflater, mContext, orderDetailActionListener);
        context3 = mContext;
    }

    @Override
    void applyStatusStyle(CenterOrderDetailsViewHolder holder, OrderDetailData item) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.VISIBLE);
        holder.mOrderStatue.setTextColor(context3.getResources().getColor(R.color.pub_color_7ED321));
        // The label is written even when the line is hidden below, so each bind replaces the text
        // an earlier bind left.
        holder.mOrderTime.setText(context3.getString(R.string.order_status_time_complete));
        if(TextUtils.isEmpty(item.getReceiptTime())){
            holder.mOrderTime.setVisibility(View.GONE);
        }else{
            holder.mOrderTime.setVisibility(View.VISIBLE);
            // append keeps the label set above and adds the highlighted receipt time after it.
            holder.mOrderTime.append(highlightText(item.getReceiptTime()));
        }

        holder.mOrderStatueMessage.setVisibility(View.VISIBLE);
        holder.mOrderStatueMessage.setText(context3.getResources().getString(R.string.order_complete_tips));
        holder.mCountdown.setVisibility(View.GONE);
    }
}
