/*
 * Plain holder for the follow fragment's list, empty layout, empty text and empty image, filled in
 * by the fragment's initViews, with no behaviour of its own.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

class OrderFollowViewHolder {
    final OrderFollowFragment2 fragment;
    PullToRefreshListView listView;
    LinearLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;

    OrderFollowViewHolder(OrderFollowFragment2 fragment) {
        this.fragment = fragment;
    }
}
