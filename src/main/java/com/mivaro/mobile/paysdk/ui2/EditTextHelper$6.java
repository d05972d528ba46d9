package com.mivaro.mobile.paysdk.ui2;

import android.view.View;
import android.widget.EditText;

final class EditTextHelper$6 implements View.OnClickListener {
	final EditText editText;

	EditTextHelper$6(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		this.editText.setText("");
		// Keeps focus on the field so the focus listener does not treat it as blurred. The empty
		// text hides the clear view through the watcher.
		this.editText.requestFocus();
	}
}
