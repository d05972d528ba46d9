package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The house number takes no leading spaces. */
class HouseNumberWatcher implements TextWatcher {

    HouseNumberWatcher(AddAddsActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        while (s.length() > 0 && s.charAt(0) == ' ') {
            s.delete(0, 1);
        }
    }
}
