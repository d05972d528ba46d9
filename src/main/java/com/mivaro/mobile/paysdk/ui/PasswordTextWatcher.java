/*
 * Keeps the password screen's next button enabled only while both inputs have the same, non-zero
 * length; whether the contents match is checked later by NextClickListener.
 */
package com.mivaro.mobile.paysdk.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Class to deal with EppPassword.监听两个密码输入框，长度一致且不为空时启用next button
 */
class PasswordTextWatcher implements TextWatcher {

    /**
     * The owning fragment.
     */
    private final EppPasswordSetFragment fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    PasswordTextWatcher(EppPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read, not just s, because one instance watches both inputs; for example
        // lengths 6 and 6 enable the button, while 6 and 5, or 0 and 0, disable it.
        if (fragment.passwordInput.getText().length() == fragment.confirmPasswordInput.getText().length()
                &&fragment.passwordInput.getText().length() != 0 ) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }
}
