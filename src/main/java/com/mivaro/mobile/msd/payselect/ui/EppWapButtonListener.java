package com.mivaro.mobile.msd.payselect.ui;

import android.view.View;

/** The quit button of the wallet's WAP pay page: asks whether to give up paying. */
class EppWapButtonListener implements View.OnClickListener {

    private final EppWapPayActivity activity;

    EppWapButtonListener(EppWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
