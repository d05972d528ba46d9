package com.mivaro.mobile.msd.login.merge.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** A changed phone needs a code of its own: the code sent before no longer counts. */
class PhoneInputWatcher implements TextWatcher {

    private final MergeRegisterActivity activity;

    PhoneInputWatcher(MergeRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.captchaVerified = false;
    }
}
