package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.view.View;

/** Closes the share dialog without sharing. */
class ShareCancelCallback implements View.OnClickListener {

    ShareCancelCallback(HelpCenterActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
