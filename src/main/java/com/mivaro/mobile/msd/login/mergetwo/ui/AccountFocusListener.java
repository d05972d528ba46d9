package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;

/** Leaving the account field asks whether the account may take the card. */
class AccountFocusListener implements View.OnFocusChangeListener {

    private final MergeCardAndAccountActivity activity;

    AccountFocusListener(MergeCardAndAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.checkAccountAvailable();
        }
    }
}
