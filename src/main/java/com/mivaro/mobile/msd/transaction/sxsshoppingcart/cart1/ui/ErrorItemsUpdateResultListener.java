/*
 * Handles the reply to the update sent from the error popup. The loading indicator is always
 * hidden, and settlement is retried through the fragment only when both task and result are
 * present.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

class ErrorItemsUpdateResultListener implements SuningNetTask.OnResultListener {

    final ErrorPopupConfirmClickListener owner;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // The fragment is reached through the click listener that created this result listener.
        owner.owner.hideLoading();
        if (task != null && result != null) {
            owner.owner.onSettleClick();
        }
    }

    ErrorItemsUpdateResultListener(ErrorPopupConfirmClickListener clickListener) {
        owner = clickListener;
    }
}
