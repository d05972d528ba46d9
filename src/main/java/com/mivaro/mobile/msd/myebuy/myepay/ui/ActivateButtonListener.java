package com.mivaro.mobile.msd.myebuy.myepay.ui;

import android.view.View;

/** Opens the wallet's page that activates the account. */
class ActivateButtonListener implements View.OnClickListener {

    private final YfbBalanceActivity activity;

    ActivateButtonListener(YfbBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivateWebview();
    }
}
