package com.mivaro.mobile.paysdk.ui2;

import android.view.View;
import android.widget.EditText;

final class EditTextHelper$3 implements View.OnClickListener {
	final EditText editText;

	EditTextHelper$3(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		// The watcher then sees empty text and hides the clear view.
		this.editText.setText("");
	}
}
