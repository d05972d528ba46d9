package com.mivaro.mobile.paysdk.ui2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Visibility follows only whether text is present, regardless of focus. The text is not
 * reformatted.
 */
final class EditTextHelper$8 implements TextWatcher {
        final EditText editText;
        final View clearView;

        EditTextHelper$8(EditText editText, View clearView) {
            this.editText = editText;
            this.clearView = clearView;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (this.editText.getText().toString().length() > 0) {
                this.clearView.setVisibility(View.VISIBLE);
            } else {
                this.clearView.setVisibility(View.GONE);
            }

        }
    }
