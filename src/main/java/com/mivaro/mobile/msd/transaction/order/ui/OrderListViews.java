/*
 * Holds view references for SXSOrderListActivity: a root layout, two text views and a frame. The
 * constructor only stores the owner and leaves the widgets null.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderListViews {
    final SXSOrderListActivity activity;
    
    LinearLayout rootLayout;
    TextView firstText;
    TextView secondText;
    FrameLayout frame;
    
    OrderListViews(SXSOrderListActivity sxsOrderListActivity) {
        activity = sxsOrderListActivity;
    }
}
