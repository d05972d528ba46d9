package com.mivaro.mobile.msd.mixsearch.view;

import android.view.View;

/** The clear icon shows only while the field has the focus and holds text. */
class FocusChangeListener implements View.OnFocusChangeListener {

    private final DeletableEditText editText;

    FocusChangeListener(DeletableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        editText.updateClearIcon(hasFocus && editText.getText().length() > 0);
    }
}
