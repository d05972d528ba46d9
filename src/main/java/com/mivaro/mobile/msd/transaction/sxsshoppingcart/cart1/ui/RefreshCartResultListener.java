/*
 * Handles the reply to a pull-to-refresh cart query. The list's refresh state is always completed;
 * a present result is rendered through showCart, and a missing one is only logged.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSShowCartResponse;

class RefreshCartResultListener implements SuningNetTask.OnResultListener {

    final SXSCartFragment owner;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        owner.views.listView.onRefreshComplete();
        if (task != null && result != null) {
            // The data is cast to SXSShowCartResponse, so any other payload type throws a
            // ClassCastException here.
            owner.showCart((SXSShowCartResponse) result.getData());
        } else {
            SuningLog.d(owner.tag, "queryCloudyCart ERROR, RETURN ");
        }
    }

    RefreshCartResultListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
