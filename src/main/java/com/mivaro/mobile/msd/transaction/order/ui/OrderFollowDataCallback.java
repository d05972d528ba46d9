/*
 * Passes logistics query results back to OrderFollowFragment3. A list goes to showFollowResult, an
 * empty failure shows the error panel, and a plain failure only stops the loading indicator.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import com.mivaro.mobile.msd.transaction.order.callback.OrderFollowCallback;
import com.mivaro.mobile.msd.transaction.order.model.OrderFollowBean;

import java.util.List;

class OrderFollowDataCallback implements OrderFollowCallback {
    final OrderFollowFragment3 fragment;
    
    OrderFollowDataCallback(OrderFollowFragment3 orderFollowFragment3) {
        fragment = orderFollowFragment3;
    }
    
    @Override
    public void onFailure(int flag, String failReason) {
        // This check skips all UI work once the host activity is gone or finishing, because the
        // fragment's views can no longer be updated then.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // A plain failure leaves the list and its rows as they were and shows no error panel.
        fragment.hideLoading();
    }
    
    @Override
    public void onFollowList(List<OrderFollowBean> followListTemps) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.hideLoading();
        fragment.showFollowResult(followListTemps);
    }
    
    @Override
    public void onEmptyFailure(int flag, int from, String failReason) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.hideLoading();
        // An empty failure swaps the list for the network error panel.
        fragment.showError();
    }
}
