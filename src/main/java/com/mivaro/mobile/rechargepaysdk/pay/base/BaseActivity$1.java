package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.KeyboardUtil;

class BaseActivity$1 implements View.OnClickListener {
	final BaseActivity activity;

	BaseActivity$1(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard before going back so it does not stay up over the previous screen.
		KeyboardUtil.hideKeyboard(this.activity);
		this.activity.onBackPressed();
	}
}
