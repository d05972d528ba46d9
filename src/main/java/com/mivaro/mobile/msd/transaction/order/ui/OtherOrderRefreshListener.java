/*
 * Pull-to-refresh handler for OtherOrderFragment, which it reaches through the fragment held by
 * OtherOrderUserInfoCallback. Pull-down clears orderList and then requests again; the adapter is
 * not notified of the clear here. Pull-up requests again and keeps the current rows.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ListView;

import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullRefreshListener;
import com.mivaro.mobile.msd.common.custom.view.pulltorefresh.PullToRefreshBase;

class OtherOrderRefreshListener implements PullRefreshListener<ListView> {
    final OtherOrderUserInfoCallback callback;
    
    OtherOrderRefreshListener(OtherOrderUserInfoCallback otherOrderUserInfoCallback) {
        callback = otherOrderUserInfoCallback;
    }
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        callback.fragment.orderList.clear();
        callback.fragment.requestOtherOrders();
    }
    
    @Override
    public void onLoadMore(PullToRefreshBase<ListView> refreshView) {
        callback.fragment. requestOtherOrders();
    }
}
