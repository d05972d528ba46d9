package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;
import android.widget.EditText;

/** A field that takes the focus puts the cursor after its text. */
class RegisterPhoneFocusListener implements View.OnFocusChangeListener {

    private final MergeAndRegisterActivity activity;

    RegisterPhoneFocusListener(MergeAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) v).setSelection(((EditText) v).getText().length());
        }
    }
}
