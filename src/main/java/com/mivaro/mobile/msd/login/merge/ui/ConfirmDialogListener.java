package com.mivaro.mobile.msd.login.merge.ui;

import android.view.View;

/** Confirmed: the card page loads the member's card again. */
class ConfirmDialogListener implements View.OnClickListener {

    private final ElectronicCardActivity activity;

    ConfirmDialogListener(ElectronicCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadUserInfo();
    }
}
