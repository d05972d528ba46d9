/*
 * Groups the view references an OrderListFragment fills in and reuses, pairing a pull-to-refresh
 * list with the views shown when it has nothing to show; the owning fragment is fixed at
 * construction.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

class OrderListViewHolder2 {
    final OrderListFragment owner;
    LinearLayout emptyLayout;
    PullToRefreshListView listView;
    TextView emptyText;
    RelativeLayout container;
    ImageView emptyImage;

    OrderListViewHolder2(OrderListFragment orderlistfragment) {
        owner = orderlistfragment;
    }
}
