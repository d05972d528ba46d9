/*
 * Style for in-delivery status codes, applied after bindAll has filled the page. applyStatusStyle
 * hides the state image, send-info area and countdown, and colours the status text
 * pub_color_FF6600. Except for order type "2", it shows a delivery-time line with the express time
 * highlighted through highlightText.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class OrderDetailDeliveringStatusView extends OrderDetailBaseView {
    /**
     * Same Context passed to the base constructor; it is assigned after super returns, and that is
     * early enough because applyStatusStyle runs only from bindAll.
     */
    private Context statusContext;

    public OrderDetailDeliveringStatusView(CenterOrderDetailsViewHolder holder,
                                           OrderDetailData orderData, LayoutInflater inflater, Context context,
                                           OrderDetailActionListener actionListener) {
        super(holder, orderData, inflater, context, actionListener);
        this.statusContext = context;
    }

    @Override
    void applyStatusStyle(CenterOrderDetailsViewHolder viewHolder,
                          OrderDetailData orderData) {
        viewHolder.im_order_state.setVisibility(View.GONE);
        setSendInfoVisibility(View.GONE);
        viewHolder.mOrderStatue.setTextColor(statusContext.getResources().getColor(R.color.pub_color_FF6600));
        // Order type "2" hides the time line, as the base class hides its send-time row for that
        // type.
        if ("2".equals(orderData.getOrderType())) {
            viewHolder.mOrderTime.setVisibility(View.GONE);
            viewHolder.mOrderTime.setText("");
        } else {
            viewHolder.mOrderTime.setVisibility(View.VISIBLE);
            viewHolder.mOrderTime.setText("");
            viewHolder.mOrderTime.setText(statusContext.getString(R.string.order_status_time_delevery));
            // A null express time appends nothing, leaving only the delivery-time label; otherwise
            // the appended SpannableString keeps its colour in the TextView.
            CharSequence expressTime = orderData.getExpressTime() == null ? ""
                    : highlightText(orderData.getExpressTime());
            viewHolder.mOrderTime.append(expressTime);
        }
        viewHolder.mCountdown.setVisibility(View.GONE);
    }
}
