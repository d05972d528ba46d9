/*
 * PaySafeEditText that wraps its input connection in a DeleteKeyInputConnection and holds an
 * ActionCallback for delete handling.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PaySafeEditText;

public class SdkSecurityEditText extends PaySafeEditText {

	/**
	 * Set through setListener; SecurityPasswordEditText installs a DeleteListener that removes its
	 * last digit.
	 */
	ActionCallback listener;

	public SdkSecurityEditText(Context context) {
		super(context);
	}

	public SdkSecurityEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SdkSecurityEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		InputConnection connection = super.onCreateInputConnection(outAttrs);
		// The wrapper receives this view and the connection built by PaySafeEditText, and is
		// returned in its place.
		DeleteKeyInputConnection inputConnection = new DeleteKeyInputConnection(
				this, connection, true);
		return inputConnection;
	}

	public void setListener(ActionCallback listener) {
		this.listener = listener;
	}

}
