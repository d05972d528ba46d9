package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * The retry dialog is closed without a new request.
 */
class CloseDialogCallback implements View.OnClickListener {

    private final Register1Activity mActivity;

    CloseDialogCallback(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.updateSubmitState();
    }
}
