/*
 * Handles the modify-cart reply. The loading indicator is hidden in every case, and cart data is
 * requested again only when both the task and the result are non-null.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart1.ui;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

class ModifyCartResultListener implements SuningNetTask.OnResultListener {

    final ModifyCartClickListener owner;

    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        owner.owner.hideLoading();
        if (task != null && result != null) {
            owner.owner.requestCartData();
        }
    }

    ModifyCartResultListener(ModifyCartClickListener clickListener) {
        owner = clickListener;
    }
}
