package com.mivaro.mobile.rechargepaysdk.pay.activation.phone;

import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;

/**
 * Looks up sendCodeCallback when the response arrives, not when the request is sent. A null
 * callback drops the result.
 */
class PhoneActivationApi$1 implements Response.Listener<CashierBean> {
	final PhoneActivationApi api;

	PhoneActivationApi$1(PhoneActivationApi api) {
		this.api = api;
	}

	@Override
	public void onResponse(CashierBean bean) {
		if (this.api.sendCodeCallback != null) {
			this.api.sendCodeCallback.onResult(bean);
		}

	}
}
