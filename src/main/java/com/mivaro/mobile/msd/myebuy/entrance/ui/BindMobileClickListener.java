package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.view.View;

import com.mivaro.mobile.msd.view.RegetCodeButton;

/** The bind-phone page's buttons: asking for a code starts the wait before the next; submit closes. */
class BindMobileClickListener implements View.OnClickListener {

    private final BindMobileActivity activity;

    BindMobileClickListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof RegetCodeButton) {
            ((RegetCodeButton) v).startCountdown();
        } else {
            activity.finish();
        }
    }
}
