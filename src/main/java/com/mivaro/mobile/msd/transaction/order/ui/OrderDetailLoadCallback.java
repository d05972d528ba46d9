/*
 * Receives the order detail load that refreshOrderDetail started. If the host activity is still
 * alive, success stores the new data in orderDetail and rebinds every section, and failure only
 * shows a toast. Both paths call onRefreshComplete, so the pull header stops whether the load came
 * from a pull or from onResume.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

/**
 * 订单详情加载回调
 */
class OrderDetailLoadCallback implements
        com.mivaro.mobile.msd.transaction.order.callback.OrderDetailLoadCallback {
    final OrderDetailFragment2 outer;

    OrderDetailLoadCallback(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(OrderDetailData orderDetailData) {
        if (outer.getActivity() == null || outer.getActivity().isFinishing()) {
            return;
        }
        outer.hideLoading();
        outer.orderDetail = orderDetailData;
        outer.bindOrderData();
        outer.pullToRefresh.onRefreshComplete();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (outer.getActivity() == null || outer.getActivity().isFinishing()) {
            return;
        }
        outer.hideLoading();
        outer.showToastRes(R.string.order_return_refresh_failure);
        outer.pullToRefresh.onRefreshComplete();
    }
}
