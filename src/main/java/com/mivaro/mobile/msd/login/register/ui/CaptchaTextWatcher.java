package com.mivaro.mobile.msd.login.register.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The captcha field counts as filled once it holds text; the next button follows.
 */
class CaptchaTextWatcher implements TextWatcher {

    private final Register1Activity mActivity;

    CaptchaTextWatcher(Register1Activity activity) {
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        mActivity.captchaValid = s.toString().trim().length() > 0;
        mActivity.updateSubmitState();
    }
}
