/*
 * Groups the error panel widgets and the pull-to-refresh list of OrderFollowFragment3. Only the
 * owner is set here; initViews assigns the widgets afterwards.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshListView;

class OrderFollowViews {
    final OrderFollowFragment3 owner;

    LinearLayout errorLayout;
    TextView errorText;
    ImageView errorImage;
    PullToRefreshListView pullList;

    OrderFollowViews(OrderFollowFragment3 orderFollowFragment3) {
        owner = orderFollowFragment3;
    }
}
