/*
 * Watcher on CommEdit's plain edit that keeps at most one decimal point and turns a lone "." into
 * "0.".
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * 限制只能输入一个小数点
 * 
 */
class DecimalTextWatcher implements TextWatcher {

	final CommEdit owner;

	int selectionEnd = 0;

	DecimalTextWatcher(CommEdit owner) {
		this.owner = owner;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (text.length() == 0) {
			return;
		}

		selectionEnd = owner.inputEdit.getSelectionEnd(); // 获取光标所在位置
		if (owner.countOccurrences(text, ".") > 1) {
			// Removes the character just before the cursor, which is the newly typed point: "1.2"
			// plus "." at the end, with the cursor at 4, deletes index 3 and leaves "1.2".
			s.delete(selectionEnd - 1, selectionEnd);
		}
		if (".".equals(text)) {
			owner.inputEdit.setText("0.");
			Selection.setSelection(owner.inputEdit.getText(),
					"0.".length());
		}

	}
}
