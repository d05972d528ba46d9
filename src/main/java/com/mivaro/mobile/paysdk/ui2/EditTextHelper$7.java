package com.mivaro.mobile.paysdk.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class EditTextHelper$7 implements View.OnFocusChangeListener {
    final EditText editText;
    final View clearView;

    EditTextHelper$7(EditText editText, View clearView) {
        this.editText = editText;
        this.clearView = clearView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view shows only with focus and non-empty text.
        if (hasFocus && !TextUtils.isEmpty(this.editText.getText().toString())) {
            this.clearView.setVisibility(View.VISIBLE);
        } else {
            this.clearView.setVisibility(View.GONE);
        }

    }
}
