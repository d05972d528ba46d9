package com.mivaro.mobile.paysdk.ui;

import android.view.View;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.util.CashierHelper;

/**
 * Class to deal with quick pay.
 */
class RetryAbortListener implements View.OnClickListener {

    /**
     * The owning result listener.
     */
    private final QuickPayResultListener owner;

    /**
     * The Constructor.
     *
     * @param owner the result listener.
     */
    RetryAbortListener(QuickPayResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the cashier finishes with ABORT. This listener is used
        // for the GW_0030 dialog.
        CustomDialogFragment.dismissDialog();
        CashierHelper.finishCashier(SDKResult.ABORT);
    }
}
