package com.mivaro.mobile.msd.myebuy.myepay.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The ID number ends in an upper-case X, as the form's check asks: a typed x is turned into X. */
class InputTextWatcher implements TextWatcher {

    private final YfbActivateActivity activity;

    InputTextWatcher(YfbActivateActivity activity) {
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
        int x = s.toString().indexOf('x');
        if (x >= 0) {
            s.replace(x, x + 1, "X");
        }
    }
}
