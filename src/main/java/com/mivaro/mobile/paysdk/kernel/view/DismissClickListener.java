/*
 * Default confirm-button handler that closes the current ConfirmDialog and clears its shared
 * static settings.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ConfirmDialog dialog;

	DismissClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog.dismissAndReset();
	}
}
