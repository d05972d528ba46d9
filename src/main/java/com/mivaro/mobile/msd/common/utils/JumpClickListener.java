/*
 * Click handler that dismisses the shared SecretCodeUtil.secretCodeDialog; params must hold at
 * least two key=value strings, because the first two entries are read and split on '=' before the
 * dialog closes.
 */
package com.mivaro.mobile.msd.common.utils;

import android.view.View;

/**
 * 
 * @see dialog跳转监听
 *
 */
final class JumpClickListener implements View.OnClickListener {
	private final String[] params;

	JumpClickListener(String[] params) {
		this.params = params;
		
	}

	@Override
	public void onClick(View v) {
		String productCode;
		String productSupplier;
		productCode = params[0].split("=").length > 1 ? params[0].split("=")[1] : "";
		productSupplier = params[1].split("=").length > 1 ? params[1].split("=")[1] : "";

		SecretCodeUtil.secretCodeDialog.dismiss();
	}
}
