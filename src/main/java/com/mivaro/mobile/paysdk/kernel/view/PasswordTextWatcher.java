/*
 * Moves each character typed into the password edit into the owner's password buffer, then empties
 * the edit.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 注册密码框的文本监听
 */
class PasswordTextWatcher implements TextWatcher {

	final SecurityPasswordEditText owner;

	PasswordTextWatcher(SecurityPasswordEditText owner) {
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
		// 不为空，并且长度低于6
		if (s.toString().length() != 0) {
			String text = s.toString();
			// Stops at 6 characters and refreshes the dots after each one, so a pasted "12345678"
			// stores "123456" and drops the rest.
			for (int i = 0; i < text.length() && owner.password.length() < 6; i++) {
				owner.password.append(text.charAt(i));
				owner.updatePassword();
			}
			// Emptying the edit fires this watcher again with empty text, which the length check
			// above ignores.
			s.delete(0, s.length());
		}
	}
}
