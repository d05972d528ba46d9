package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;

/** "OK" on the card activated page: back to where the activation started. */
class SucessClickListener implements View.OnClickListener {

    private final MergeCardSucessActivity activity;

    SucessClickListener(MergeCardSucessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
    }
}
