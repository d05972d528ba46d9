/*
 * Handles the reply to the main cart query. The loading indicator is hidden first, and the data is
 * rendered by showCart only when both task and result are non-null.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;

class ShowCartResultListener implements SuningNetTask.OnResultListener {

    final SXSCartFragment owner;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        owner.hideLoading();
        // A missing task or result leaves the view as it was, and nothing is logged.
        if (task != null && result != null) {
            owner.showCart((SXSShowCartResponse) result.getData());
        }
    }

    ShowCartResultListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
