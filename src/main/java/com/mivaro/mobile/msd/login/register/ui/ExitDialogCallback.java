package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * Go on registering: the dialog closes and the page stays.
 */
class ExitDialogCallback implements View.OnClickListener {

    private final Register2Activity mActivity;

    ExitDialogCallback(Register2Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.updateSubmitState();
    }
}
