/*
 * Holds view references for the order list screen: an empty-state frame, an item layout, order
 * time and status texts, and the owning activity.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderListViewHolder {
    final MyOrderListActivity activity;
    FrameLayout emptyFrame;
    LinearLayout itemLayout;
    TextView orderTimeText;
    TextView orderStatusText;

    OrderListViewHolder(MyOrderListActivity activity) {
        this.activity = activity;
    }
}
