/*
 * Runs once user info has been fetched. On success it builds a new OtherOrderListAdapter over the
 * fragment's orderList, sets it on the pull list, installs an OtherOrderRefreshListener and
 * requests the orders. A failed query does nothing, so no adapter is set and no request is made.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.widget.ListView;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.transaction.order.adapter.OtherOrderListAdapter;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

class OtherOrderUserInfoCallback implements UserService.QueryUserInfoCallback {
    final OtherOrderFragment fragment;
    
    OtherOrderUserInfoCallback(OtherOrderFragment otherOrderFragment) {
        fragment = otherOrderFragment;
    }
    
    @Override
    public void onQuerySuccess(UserInfo arg0) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // 加载全部订单
        fragment.orderAdapter = null;
        // Each successful query builds a new adapter, which replaces any adapter set before. The
        // fragment's inflater must already be set by this point.
        fragment.orderAdapter = new OtherOrderListAdapter(
                SuningApplication.getInstance().getApplicationContext(), fragment.orderList, fragment.inflater);
        
        ListView orderListView = fragment.views.pullList.getRefreshableView();
        orderListView.setAdapter(fragment.orderAdapter);
        // 下拉刷新监听
        fragment.views.pullList.setOnRefreshListener(new OtherOrderRefreshListener(OtherOrderUserInfoCallback.this));
        
        // The request is sent only after the adapter is bound, so its results have a list to
        // appear in.
        fragment.requestOtherOrders();
    }

    @Override
    public void onQueryFail(int errorType, String failreason) {
        // 加载失败
        
    }
}
