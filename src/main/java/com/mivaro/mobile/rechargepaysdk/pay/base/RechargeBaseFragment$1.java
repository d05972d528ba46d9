package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

class RechargeBaseFragment$1 implements View.OnClickListener {
	final RechargeBaseFragment fragment;

	RechargeBaseFragment$1(RechargeBaseFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only logs. Setting this listener is what makes the view swallow clicks.
	 */
	@Override
	public void onClick(View v) {
		Logger.log("onClick intercepted");
	}
}
