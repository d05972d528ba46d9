package com.mivaro.mobile.msd.payselect.ui;

import android.view.View;

/** "Continue paying" in the give-up dialog of the WAP pay page: the dialog closes, the page stays. */
class ExitConfirmListener implements View.OnClickListener {

    private final EppWapPayActivity activity;

    ExitConfirmListener(EppWapPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
