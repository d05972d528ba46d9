package com.mivaro.mobile.paysdk.ui2;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.log.Logger;

/**
 * Rewrites input as a 3-4-4 phone number and keeps the clear view in step with the text.
 */
final class EditTextHelper$2 implements TextWatcher {
	int previousLength;
	int newLength;
	int spaceCount;
	/**
	 * Guards against re-entry. The setText in afterTextChanged fires the watcher again, and this
	 * flag makes that nested pass skip reformatting.
	 */
	boolean formatting;
	int cursorPosition;
	StringBuffer buffer;
	char separator;
	final EditText editText;
	final View clearView;

	EditTextHelper$2(EditText editText, View clearView) {
		this.editText = editText;
		this.clearView = clearView;
		this.spaceCount = 0;
		this.formatting = false;
		this.cursorPosition = 0;
		this.buffer = new StringBuffer();
		// The separator is the space character.
		this.separator = 32;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.newLength = s.length();
		this.buffer.append(s);
		// Formatting starts only when the length changed. A same-length replacement, or the nested
		// pass during setText, resets the flag instead.
		if (this.newLength != this.previousLength && !this.formatting) {
			this.formatting = true;
		} else {
			this.formatting = false;
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		this.previousLength = s.length();
		// The buffer is reset here, so onTextChanged holds only the new text.
		this.buffer.delete(0, this.buffer.length());
		this.spaceCount = 0;

		for(int i = 0; i < s.length(); ++i) {
			if( s.charAt(i) == separator) {
				this.spaceCount++;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (this.editText.getText().length() == 0) {
			this.clearView.setVisibility(View.GONE);
		} else {
			this.clearView.setVisibility(View.VISIBLE);
		}

		if (this.formatting) {
			this.cursorPosition = this.editText.getSelectionEnd();
			int extra = 0;
			String card = this.buffer.toString();
			int newSpaceCount;
			if (!TextUtils.isEmpty(card)) {
				// Strips existing spaces before re-inserting them at fixed positions.
				String phone = card.replaceAll("" + this.separator, "");
				this.buffer = new StringBuffer(phone);
				Logger.debug("phoneNum =" + phone);
				// Spaces are added only for up to 13 digits. Longer input is left without spaces.
				if (this.buffer.length() < 14) {
					int phoneLen = phone.length();

					for(int i = 0; i < phoneLen; ++i) {
						// Inserts before digit 4 and digit 9, e.g. "13812345678" becomes "138 1234
						// 5678". With 8 digits only the first space exists: "138 12345".
						if (i + 1 == 4 || i + 1 == 9) {
							++extra;
							this.buffer.insert(i, this.separator);
						}
					}
				}
			}

			card = this.buffer.toString();
			// Moves the cursor right by the number of newly added spaces, e.g. "1381" with the
			// cursor at 4 becomes "138 1" with the cursor at 5.
			if (extra > this.spaceCount) {
				newSpaceCount = this.cursorPosition;
				this.cursorPosition = newSpaceCount + (extra - this.spaceCount);
			}

			if (this.cursorPosition > card.length()) {
				this.cursorPosition = card.length();
			} else if (this.cursorPosition < 0) {
				this.cursorPosition = 0;
			}

			// 13 is the length of a full 3-4-4 number with two spaces.
			if (this.cursorPosition > 13) {
				this.cursorPosition = 13;
			}

			// Triggers the watcher again. The formatting flag keeps that pass from reformatting.
			this.editText.setText(card);
			Selection.setSelection(this.editText.getText(), this.cursorPosition);
			this.formatting = false;
		}

	}
}
