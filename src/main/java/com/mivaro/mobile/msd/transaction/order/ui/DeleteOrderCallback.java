/*
 * Relays the result of the delete request started by deleteOrderById. Both outcomes return at once
 * if the activity is gone or finishing, and otherwise hide the loading view. Success ignores the
 * message and calls finishWithBroadcast, which closes the page. Failure shows the error text as a
 * toast.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.mobile.msd.transaction.order.callback.MessageCallback;

/**
 * 删除订单回调
 */
class DeleteOrderCallback implements MessageCallback {
    final OrderDetailFragment2 outer;

    DeleteOrderCallback(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(String message) {
        if (outer.getActivity() == null || outer.getActivity().isFinishing()) {
            return;
        }
        outer.hideLoading();
        outer.finishWithBroadcast();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        if (outer.getActivity() == null || outer.getActivity().isFinishing()) {
            return;
        }
        outer.hideLoading();
        outer.showToast(errorMsg);
    }
}
