package com.mivaro.mobile.msd.login.register.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The code field counts as filled once it holds text; the submit button follows.
 */
class CodeTextWatcher implements TextWatcher {

    private final Register2Activity mActivity;

    CodeTextWatcher(Register2Activity activity) {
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
        mActivity.codeValid = s.length() > 0;
        mActivity.updateSubmitState();
    }
}
