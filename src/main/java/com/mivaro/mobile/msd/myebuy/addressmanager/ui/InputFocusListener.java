package com.mivaro.mobile.msd.myebuy.addressmanager.ui;

import android.view.View;
import android.widget.EditText;

/** A field that takes the focus puts the cursor after its text. */
class InputFocusListener implements View.OnFocusChangeListener {

    InputFocusListener(AddAddsActivity activity) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            EditText edit = (EditText) v;
            edit.setSelection(edit.getText().length());
        }
    }
}
