package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;
import android.widget.EditText;

/** The phone field keeps its text when it takes the focus (cachedValue). */
class CardPhoneFocusListener implements View.OnFocusChangeListener {

    private final CheckCardPhoneActivity activity;

    CardPhoneFocusListener(CheckCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.cachedValue = ((EditText) v).getText().toString();
        }
    }
}
