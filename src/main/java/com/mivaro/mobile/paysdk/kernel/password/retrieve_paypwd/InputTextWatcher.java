package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the next button of SmsVerifyFragment once both the ID number and the SMS code are
 * filled in.
 */
class InputTextWatcher implements TextWatcher {
    final SmsVerifyFragment owner;

    InputTextWatcher(SmsVerifyFragment f) {
        owner = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.nextButton.setEnabled(!TextUtils.isEmpty(owner.getCardNo())
                && !TextUtils.isEmpty(owner.smsCodeEdit.getText().toString().trim()));
    }
}
