/*
 * Relays the result of an order cancellation back to OrderDetailFragment2. Both outcomes return at
 * once if the host activity is gone or finishing, and otherwise hide the loading view. Success
 * then hands off to onCancelSuccess, and failure shows the server message as a toast.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.mobile.msd.transaction.order.callback.SimpleCallback;

/**
 * 取消订单回调
 */
class CancelOrderCallback implements SimpleCallback {
    final OrderDetailFragment2 outer;

    CancelOrderCallback(OrderDetailFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess() {
        if (outer.getActivity() == null || outer.getActivity().isFinishing()) {
            return;
        }
        outer.hideLoading();
        outer.onCancelSuccess();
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
