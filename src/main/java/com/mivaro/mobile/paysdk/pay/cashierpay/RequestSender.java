package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

/**
 * The title bar's back icon of a cashier dialog page: the same as the back key, which sends the
 * page's result.
 */
class RequestSender implements View.OnClickListener {

    final BaseDialogActivity activity;

    RequestSender(BaseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
