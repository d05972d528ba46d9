/*
 * Filters an invoice title field through the activity's filterInput as the user types, and
 * replaces the text whenever filtering changes it.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 发票输入控制
 */
class VoucherTextWatcher implements TextWatcher {
	final VoucherInfoActivity activity;
	private EditText editText;

	public VoucherTextWatcher(VoucherInfoActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String text = editText.getText().toString();
		String str = activity.filterInput(text.toString());
		// Rewriting only on a difference ends the cycle: setText fires onTextChanged again, and
		// that pass sees already-filtered text.
		if (!text.equals(str)) {
			editText.setText(str);
			// Moves the cursor to the end of the filtered text after the replacement.
			editText.setSelection(str.length());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
