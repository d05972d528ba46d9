package com.mivaro.mobile.paysdk.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

final class EditTextHelper$4 implements View.OnFocusChangeListener {
	final EditText editText;
	final View clearView;

	EditTextHelper$4(EditText editText, View clearView) {
		this.editText = editText;
		this.clearView = clearView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && !TextUtils.isEmpty(this.editText.getText())) {
			// The view shows only with focus and non-empty text.
			this.clearView.setVisibility(View.VISIBLE);
		} else {
			this.clearView.setVisibility(View.GONE);
		}

	}
}
