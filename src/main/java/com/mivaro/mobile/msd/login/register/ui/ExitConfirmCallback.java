package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * Leave the second step: back to the first, to start again.
 */
class ExitConfirmCallback implements View.OnClickListener {

    private final Register2Activity mActivity;

    ExitConfirmCallback(Register2Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
