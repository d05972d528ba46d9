package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;
import android.widget.EditText;

/** Leaving the password field tells whether it keeps the rule (6 to 20 characters, not all digits). */
class RegisterPasswordFocusListener implements View.OnFocusChangeListener {

    private final MergeAndRegisterActivity activity;

    RegisterPasswordFocusListener(MergeAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String password = ((EditText) v).getText().toString();
            activity.passwordVerified = password.length() >= 6 && password.length() <= 20 && !password.matches("^\\d+$");
        }
    }
}
