/*
 * Handles the settlement reply. When task and result are both present, the data is cast to
 * SXSSettleCartResponse and given to the fragment's handleSettleResult; otherwise the failure is
 * only logged.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.model.SXSSettleCartResponse;

class SettleCartResultListener implements SuningNetTask.OnResultListener {

    final SXSCartFragment owner;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        // Unlike ShowCartResultListener, this handler hides no loading indicator on either branch.
        if (task != null && result != null) {
            SXSSettleCartResponse response = (SXSSettleCartResponse) result.getData();
            owner.handleSettleResult(response);
        } else {
            SuningLog.d(owner.tag, "queryCloudyCart ERROR, RETURN ");
        }
    }

    SettleCartResultListener(SXSCartFragment fragment) {
        owner = fragment;
    }
}
