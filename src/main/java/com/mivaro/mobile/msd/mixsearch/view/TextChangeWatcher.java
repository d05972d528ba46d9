package com.mivaro.mobile.msd.mixsearch.view;

import android.text.Editable;
import android.text.TextWatcher;

/** The clear icon shows while the focused field holds text. */
class TextChangeWatcher implements TextWatcher {

    private final DeletableEditText editText;

    TextChangeWatcher(DeletableEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateClearIcon(editText.hasFocus() && s.length() > 0);
    }
}
