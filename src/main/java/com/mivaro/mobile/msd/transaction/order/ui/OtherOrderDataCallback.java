/*
 * Routes order service results to OtherOrderFragment. A list of other orders goes to showOrders,
 * while both an empty result and a failure end in showEmpty. Each callback returns early when the
 * activity is gone or finishing; otherwise it hides the loading indicator first. onOrderList has
 * an empty body and changes nothing.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.mobile.msd.transaction.order.callback.OrderListCallback;
import com.mivaro.mobile.msd.transaction.order.model.OrderListData;
import com.mivaro.mobile.msd.transaction.order.model.OrderOtherListBean;

import java.util.List;

class OtherOrderDataCallback implements OrderListCallback {
    final OtherOrderFragment fragment;
    
    OtherOrderDataCallback(OtherOrderFragment otherOrderFragment) {
        fragment = otherOrderFragment;
    }
    
    @Override
    public void onOrderList(OrderListData orderList) {

    }

    @Override
    public void onOtherOrderList(List<OrderOtherListBean> orderLists) {
        // 成功获取订单数据
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.hideLoading();
        fragment.showOrders(orderLists);
    }
    
    @Override
    public void onEmpty(int errorCode) {
        // 加载为空，显示为空画面
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.hideLoading();
        // The error code is not used; every empty result shows the same empty screen.
        fragment.showEmpty();
    }

    @Override
    public void onFailure(int errorCode, String failreason) {
        // 加载失败，显示为空画面
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // A failure shows the same empty screen as an empty result, and its error code and reason
        // are not used.
        fragment.hideLoading();
        fragment.showEmpty();
    }
}
