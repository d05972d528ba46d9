package com.mivaro.mobile.msd.login.register.ui;

import android.view.View;

/**
 * Ask again for the code, sending even to a number the service knows; with showInput the captcha
 * row is shown (a new picture) first.
 */
class CaptchaRetryCallback implements View.OnClickListener {

    private final Register1Activity mActivity;
    private final boolean mShowInput;

    CaptchaRetryCallback(Register1Activity activity, boolean showInput) {
        mActivity = activity;
        mShowInput = showInput;
    }

    @Override
    public void onClick(View v) {
        if (mShowInput) {
            mActivity.toggleCaptchaView();
        }
        mActivity.requestVerifyCode(true);
    }
}
