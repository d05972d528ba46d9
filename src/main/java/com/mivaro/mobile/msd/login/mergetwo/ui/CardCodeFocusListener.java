package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;
import android.widget.EditText;

/** The code field keeps its text when it takes the focus (cachedValue). */
class CardCodeFocusListener implements View.OnFocusChangeListener {

    private final CheckCardPhoneActivity activity;

    CardCodeFocusListener(CheckCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cachedValue = ((EditText) v).getText().toString();
        }
    }
}
