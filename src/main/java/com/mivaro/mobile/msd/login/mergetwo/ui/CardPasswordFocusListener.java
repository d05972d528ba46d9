package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;

/** Going to the password asks whether the account typed may take the card. */
class CardPasswordFocusListener implements View.OnFocusChangeListener {

    private final MergeCardAndAccountActivity activity;

    CardPasswordFocusListener(MergeCardAndAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkAccountAvailable();
        }
    }
}
