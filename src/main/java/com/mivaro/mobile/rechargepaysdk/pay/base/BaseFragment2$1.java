package com.mivaro.mobile.rechargepaysdk.pay.base;

import android.view.View;

import com.mivaro.mobile.rechargepaysdk.pay.common.util.Logger;

class BaseFragment2$1 implements View.OnClickListener {
	final BaseFragment2 fragment;

	BaseFragment2$1(BaseFragment2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only logs. Having a listener at all makes the view clickable, so it consumes the touch.
	 */
	@Override
	public void onClick(View v) {
		Logger.log("onClick intercepted");
	}
}
