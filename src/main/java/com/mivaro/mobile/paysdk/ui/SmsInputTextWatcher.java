/*
 * Keeps the SMS screen's next button enabled exactly while the code input holds any text; format
 * checks wait for the click in SmsCheckFragment2.
 */
package com.mivaro.mobile.paysdk.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Class to deal with QuickPay.短信验证码的实时监听事件
 */
class SmsInputTextWatcher implements TextWatcher {
    /**
     * The owning fragment.
     */
    private final SmsCheckFragment2 fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    SmsInputTextWatcher(SmsCheckFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text, even spaces only, enables the button; trimming and the digits and pattern
        // checks happen in SmsCheckFragment2.onClick.
        if (TextUtils.isEmpty(fragment.smsCodeInput.getText().toString())) {
            fragment.nextButton.setEnabled(false);
        } else {
            fragment.nextButton.setEnabled(true);
        }

    }
}
