package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * The number is confirmed: on to the code and password step.
 */
class ConfirmDialogCallback implements View.OnClickListener {

    private final Register1Activity mActivity;

    ConfirmDialogCallback(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterHandler.gotoRegister2(mActivity);
    }
}
