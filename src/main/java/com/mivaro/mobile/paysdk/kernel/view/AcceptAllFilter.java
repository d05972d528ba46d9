/*
 * InputFilter that changes nothing: returning null from filter tells Android to keep the inserted
 * text as typed.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.text.InputFilter;
import android.text.Spanned;

// 不做任何过滤，接受所有输入
class AcceptAllFilter implements InputFilter {

	final CommEdit owner;

	AcceptAllFilter(CommEdit owner) {
		this.owner = owner;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		return null;
	}

}
