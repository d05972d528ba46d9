package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * The number is not confirmed: the page stays, with the number to correct.
 */
class CancelDialogCallback implements View.OnClickListener {

    private final Register1Activity mActivity;

    CancelDialogCallback(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.updateSubmitState();
    }
}
