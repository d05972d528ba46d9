package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.util.CashierHelper;

/**
 * Class to deal with quick pay.
 */
class FailureDismissListener implements View.OnClickListener {

    /**
     * The owning result listener.
     */
    private final QuickPayResultListener owner;

    /**
     * The Constructor.
     *
     * @param owner the result listener.
     */
    FailureDismissListener(QuickPayResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The cancel button closes the dialog and ends the cashier with FAILURE rather than ABORT.
        CustomDialogFragment.dismissDialog();
        CashierHelper.finishCashier(SDKResult.FAILURE);
    }
}
