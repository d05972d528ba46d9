package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * Leaving the password field checks the submit button again.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    private final Register2Activity mActivity;

    PasswordFocusListener(Register2Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            mActivity.updateSubmitState();
        }
    }
}
