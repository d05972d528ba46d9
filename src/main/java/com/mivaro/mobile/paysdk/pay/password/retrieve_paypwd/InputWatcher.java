package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * "Next" on the SMS page of password finding is on once the ID number and the SMS code are both
 * filled in.
 */
class InputWatcher implements TextWatcher {

    final RetrievePaySmsFragment fragment;

    InputWatcher(RetrievePaySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.nextBtn.setEnabled(!TextUtils.isEmpty(fragment.getIdNo())
                && !TextUtils.isEmpty(fragment.smsCodeEdit.getText().toString().trim()));
    }
}
