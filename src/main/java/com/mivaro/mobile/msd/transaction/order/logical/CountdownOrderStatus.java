/*
 * Styles the header for an order with a cancel countdown: it colours the status, hides the time
 * line, state image and send info, and shows the countdown. It then splits the item's
 * remaining-time text into hours, minutes and seconds, passes them to the countdown and starts it
 * only if it is not already running.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class CountdownOrderStatus extends OrderDetailBaseView {

    private Context context5;

    public CountdownOrderStatus(CenterOrderDetailsViewHolder convertView, OrderDetailData orderDetailData, LayoutInflater mInflater, Context mContext, OrderDetailActionListener orderDetailActionListener) {
        super(convertView, orderDetailData, mInflater, mContext, orderDetailActionListener);
        context5 = mContext;
    }

    @Override
    void applyStatusStyle(CenterOrderDetailsViewHolder holder, OrderDetailData item) {
        setSendInfoVisibility(View.GONE);
        holder.im_order_state.setVisibility(View.GONE);
        holder.mOrderStatue.setTextColor(context5.getResources().getColor(R.color.pub_color_FF7C33));
        holder.mOrderTime.setVisibility(View.GONE);
        holder.mCountdown.setVisibility(View.VISIBLE);
        // With no remaining time the countdown stays visible but gets no new times.
        if(item.getCancelLeftTime()==null){
            return;
        }
        // All hyphens are removed, and each part is cut out between the last positions of marker
        // strings from resources; if a marker is missing, lastIndexOf gives -1 and substring
        // throws.
        String cancelLeftTime = item.getCancelLeftTime().replaceAll("-","");
        String hs = cancelLeftTime.substring(0,cancelLeftTime.lastIndexOf(context5.getResources().getString(R.string.act_myebuy_order_hour)));
        // Minutes start two characters after the hour marker (a marker at index 2 gives index 4);
        // seconds start one character after their marker.
        String ms = cancelLeftTime.substring(cancelLeftTime.lastIndexOf(context5.getResources().getString(R.string.act_myebuy_order_hour))+2,cancelLeftTime.lastIndexOf(context5.getResources().getString(R.string.act_myebuy_order_second)));
        String ss = cancelLeftTime.substring(cancelLeftTime.lastIndexOf(context5.getResources().getString(R.string.act_myebuy_order_second))+1,cancelLeftTime.lastIndexOf(context5.getResources().getString(R.string.act_myebuy_order_munite)));
        long[] times = new long[3];
        // An empty part counts as 0, and non-numeric text makes parseLong throw.
        times[0] = TextUtils.isEmpty(hs)?0L:Long.parseLong(hs);
        times[1] = TextUtils.isEmpty(ms)?0L:Long.parseLong(ms);
        times[2] = TextUtils.isEmpty(ss)?0L:Long.parseLong(ss);

        holder.mCountdown.setTimes(times);
        // Starting only a stopped countdown keeps a rebind from calling run on one that is already
        // running.
        if(!holder.mCountdown.isRunning()){
            holder.mCountdown.run();
        }
    }
}
