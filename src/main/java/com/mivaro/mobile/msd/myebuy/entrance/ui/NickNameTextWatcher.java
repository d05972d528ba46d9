package com.mivaro.mobile.msd.myebuy.entrance.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirm button is on only while the field holds a nickname.
 */
class NickNameTextWatcher implements TextWatcher {

    private final ModifyNickNameActivity mActivity;

    NickNameTextWatcher(ModifyNickNameActivity activity) {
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
        mActivity.canSubmit = s.toString().trim().length() > 0;
        mActivity.confirmButton.setEnabled(mActivity.canSubmit);
    }
}
