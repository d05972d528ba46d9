/*
 * Sets up the order detail header for an order awaiting payment, where a countdown replaces the
 * order time. bindDetails hides the send info, the state image and the time row, colours the
 * status text yellow and shows the countdown view. It then parses the order's cancel-left-time
 * text into hour, minute and second values and starts the countdown with them. The holder, data
 * and listener passed to the constructor go to the OrderDetailView base class, and only the
 * Context is kept here for resource lookups.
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
 * 待付款
 *
 */
public class OrderStateCountdownHandler extends OrderDetailView {

    /**
     * Kept only to read colours and strings inside bindDetails.
     */
    private Context mContext;

    public OrderStateCountdownHandler(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail, LayoutInflater mInflater,
                                      Context context, OrderDetailBaseView.OrderDetailActionListener listener) {
        super(holder, orderDetail, mInflater, context, listener);
        mContext = context;
    }

    @Override
    void bindDetails(CenterOrderDetailsViewHolder holder, OrderDetailData orderDetail) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(mContext.getResources().getColor(R.color.act_pormotion_yellow));
        holder.mOrderTime.setVisibility(View.GONE);
        holder.mCountdown.setVisibility(View.VISIBLE);
        // With no cancel-left-time the countdown view stays visible but is given no times and is
        // not started.
        if (orderDetail.getCancelLeftTime() != null) {
            // Dashes are stripped first, and the markers are located with lastIndexOf. If the
            // hour_one, second_one or minute resource text is absent, substring gets a -1 index
            // and throws StringIndexOutOfBoundsException.
            String time = orderDetail.getCancelLeftTime().replaceAll("-", "");
            String H = time.substring(0, time.lastIndexOf(mContext.getResources().getString(R.string.hour_one)));
            // M starts two characters past the last hour_one marker and ends at the last
            // second_one marker. S starts one character past that marker and ends at the last
            // minute marker.
            String M = time.substring(time.lastIndexOf(mContext.getResources().getString(R.string.hour_one)) + 2, time.lastIndexOf(mContext
                    .getResources().getString(R.string.second_one)));
            String S = time.substring(time.lastIndexOf(mContext.getResources().getString(R.string.second_one))
                    + 1, time.lastIndexOf(mContext.getResources().getString(R.string.minute)));
            long hour = 0L;
            long minutes = 0L;
            long seconds = 0L;
            // An empty part stays 0. A part with non-digit characters makes Long.parseLong throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(H)) {
                hour = Long.parseLong(H);
            }
            if (!TextUtils.isEmpty(M)) {
                minutes = Long.parseLong(M);
            }
            if (!TextUtils.isEmpty(S)) {
                seconds = Long.parseLong(S);
            }
            holder.mCountdown.setTimes(new long[]{hour, minutes, seconds});
            // Binding again while the countdown is running only replaces its times, so a second
            // run is not started.
            if (!holder.mCountdown.isRunning()) {
                holder.mCountdown.run();
            }
        }
    }
}
