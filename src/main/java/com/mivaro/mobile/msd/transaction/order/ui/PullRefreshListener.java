/*
 * Connects the pull-to-refresh gesture to OrderDetailFragment2. Pulling down calls
 * refreshOrderDetail, which shows the loading view and reloads the order by id.
 * OrderDetailLoadCallback then ends the refresh animation, whether the load succeeded or failed.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ScrollView;

import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.OnRefreshListener;
import com.mivaro.mobile.msd.transaction.order.customview.pulltorefreshscrollview.PullToRefreshBase;

/**
 * 下拉刷新回调
 */
class PullRefreshListener implements OnRefreshListener<ScrollView> {
    final OrderDetailFragment2 outer;

    PullRefreshListener(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        outer.refreshOrderDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }
}
