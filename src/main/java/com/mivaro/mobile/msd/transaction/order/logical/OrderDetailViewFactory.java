/*
 * Picks the status-specific OrderDetailBaseView subclass from an order status code and builds it
 * with the shared arguments. Construction already lays out rows and buttons, and the caller still
 * calls bindAll to fill the content.
 */
package com.mivaro.mobile.msd.transaction.order.logical;

import android.content.Context;
import android.view.LayoutInflater;

import com.mivaro.mobile.msd.transaction.order.model.CenterOrderDetailsViewHolder;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class OrderDetailViewFactory {
    public static OrderDetailBaseView createView(String status, CenterOrderDetailsViewHolder viewHolder,
                                      OrderDetailData orderData, LayoutInflater inflater, Context context, OrderDetailBaseView.OrderDetailActionListener actionListener) {

        // "01", "08", "09" and "10" give CanceledOrderStatus; "00" gives CountdownOrderStatus;
        // "02" to "05" give the delivering view; "06" gives DeliveryOrderStatus; "07" gives
        // CompletedOrderStatus. Case is ignored, and a null or unknown code reaches the default
        // view, since equalsIgnoreCase on a literal returns false for null.
        if ("01".equalsIgnoreCase(status)||"09".equalsIgnoreCase(status)||"10".equalsIgnoreCase(status)||"08".equalsIgnoreCase(status)) {
            return new CanceledOrderStatus(viewHolder, orderData, inflater, context, actionListener);
        } else if ("00".equalsIgnoreCase(status)) {
            return new CountdownOrderStatus(viewHolder, orderData, inflater, context, actionListener);
        } else if ("02".equalsIgnoreCase(status)||"05".equalsIgnoreCase(status)||"03".equalsIgnoreCase(status)||"04".equalsIgnoreCase(status)) {
            return new OrderDetailDeliveringStatusView(viewHolder, orderData, inflater, context, actionListener);
        } else if ("06".equalsIgnoreCase(status)) {
            return new DeliveryOrderStatus(viewHolder, orderData, inflater, context, actionListener);
        } else if ("07".equalsIgnoreCase(status)) {
            return new CompletedOrderStatus(viewHolder, orderData, inflater, context, actionListener);
        }else{
            return new OrderDetailDefaultStatusView(viewHolder, orderData, inflater, context, actionListener);
        }
    }
}
