package com.mivaro.mobile.msd.login.register.ui;

import android.content.DialogInterface;

/**
 * The number's confirmation was left with the back key: the page stays as it is.
 */
class DialogCancelCallback implements DialogInterface.OnCancelListener {

    private final Register1Activity mActivity;

    DialogCancelCallback(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mActivity.updateSubmitState();
    }
}
