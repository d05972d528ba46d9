/*
 * InputFilter that caps a text field at maxLength characters by cutting each insert down to the
 * room left.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.text.InputFilter;
import android.text.Spanned;

class MaxLengthFilter implements InputFilter {

	final CommEdit owner;

	private int maxLength;

	public MaxLengthFilter(CommEdit owner, int max) {
		this.owner = owner;
		this.maxLength = max;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		// Room left once the replaced range is removed: with max 6, dest "12345" and "789"
		// inserted at the end, keep is 1, so only "7" goes in.
		int keep = maxLength - (dest.length() - (dend - dstart));

		if (keep <= 0) {
			return "";
		} else if (keep >= end - start) {
			return null;
		} else {
			return source.subSequence(start, start + keep);
		}
	}

}
