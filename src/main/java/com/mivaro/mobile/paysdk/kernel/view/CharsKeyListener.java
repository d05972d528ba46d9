/*
 * Key listener for CommEdit that limits typing to a character set picked by mode and reports the
 * input type stored on its owner.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class CharsKeyListener extends NumberKeyListener {

	final CommEdit owner;

	final int mode;

	CharsKeyListener(CommEdit owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	protected char[] getAcceptedChars() {

		// Mode 1 is digits, 2 is letters and digits, 3 is digits and '.', and 4 is digits, 'x',
		// 'X' and space; any other mode falls back to letters and digits.
		if (mode == 1) {
			return "0123456789".toCharArray();
		} else if (mode == 2) {
			return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
		} else if (mode == 3) {
			return "0123456789.".toCharArray();
		} else if (mode == 4) {
			return "0123456789xX ".toCharArray();
		} else {
			return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
		}

	}

	@Override
	public int getInputType() {
		// -1 means CommEdit never stored a type from its paysdk_inputType attribute.
		return (owner.inputType == -1) ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
				: owner.inputType;
	}
}
