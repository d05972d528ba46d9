package com.mivaro.mobile.paysdk.ui2;

import android.view.View;
import android.widget.EditText;

final class EditTextHelper$1 implements View.OnClickListener {
	final EditText editText;
	final View clearView;

	EditTextHelper$1(EditText editText, View clearView) {
		this.editText = editText;
		this.clearView = clearView;
	}

	@Override
	public void onClick(View v) {
		// Clearing also fires the text watcher, which hides the view as well.
		this.editText.getText().clear();
		this.clearView.setVisibility(View.GONE);
	}
}
