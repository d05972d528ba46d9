/*
 * An EditText that refuses the paste menu action and passes every other text menu action to the
 * standard handling.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/***
 * 不支持粘贴的输入框
 */
public class PasteUnableEdittext extends EditText {

	public PasteUnableEdittext(Context context) {
		super(context);
	}

	public PasteUnableEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		System.out.println("id:" + id);
		// Returning false reports paste as unhandled, so nothing is inserted.
		if (id == android.R.id.paste) {
			return false;
		} else {
			return super.onTextContextMenuItem(id);
		}
	}

}
