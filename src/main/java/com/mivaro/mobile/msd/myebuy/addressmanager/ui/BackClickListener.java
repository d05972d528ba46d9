package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;

/** The add-address page's back button. */
class BackClickListener implements View.OnClickListener {

    private final AddAddsActivity activity;

    BackClickListener(AddAddsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
