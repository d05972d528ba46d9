package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ListView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullRefreshListener;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;

class OrderFollowRefreshListener implements PullRefreshListener<ListView> {
    final OrderFollowFragment3 fragment;
    
    OrderFollowRefreshListener(OrderFollowFragment3 orderFollowFragment3) {
        fragment = orderFollowFragment3;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh clears the rows and queries again; load more queries again too, and
        // showFollowResult replaces the rows with the answer.
        fragment.followList.clear();
        fragment.followAdapter.notifyDataSetChanged();
        fragment.queryOrderFollow(fragment.orderId);
    }
    
    @Override
    public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
        // The same orderId is sent each time, with no page index.
        fragment.queryOrderFollow(fragment.orderId);
    }
}
