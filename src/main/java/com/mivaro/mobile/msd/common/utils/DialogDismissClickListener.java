/*
 * Click handler that dismisses the dialog held in the static SecretCodeUtil.secretCodeDialog
 * field.
 */
package com.mivaro.mobile.msd.common.utils;

import android.view.View;

/**
 * <p>
 * 
 * @see 点击隐藏dialog视图
 *      </p>
 * 
 */
final class DialogDismissClickListener implements
		View.OnClickListener {
	@Override
	public void onClick(View v) {
		SecretCodeUtil.secretCodeDialog.dismiss();
	}
}
