package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * Leaving the captcha field checks the next button again.
 */
class CaptchaFocusListener implements View.OnFocusChangeListener {

    private final Register1Activity mActivity;

    CaptchaFocusListener(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            mActivity.updateSubmitState();
        }
    }
}
