package com.mivaro.mobile.msd.login.merge.ui;

import android.view.View;

/** The button under the card asks before it acts (the card page's confirm dialog). */
class ActionButtonClickListener implements View.OnClickListener {

    private final ElectronicCardActivity activity;

    ActionButtonClickListener(ElectronicCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog2();
    }
}
