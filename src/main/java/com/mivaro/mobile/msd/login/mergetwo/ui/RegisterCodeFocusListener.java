package com.mivaro.mobile.msd.login.mergetwo.ui;

import android.view.View;
import android.widget.EditText;

/** A field that takes the focus puts the cursor after its text. */
class RegisterCodeFocusListener implements View.OnFocusChangeListener {

    private final MergeAndRegisterActivity activity;

    RegisterCodeFocusListener(MergeAndRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) v).setSelection(((EditText) v).getText().length());
        }
    }
}
