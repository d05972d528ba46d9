package com.mivaro.mobile.rechargepaysdk.pay.activation.phone;

import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;

/**
 * Looks up validateCallback when the response arrives. If no callback is set, the validation
 * result is dropped.
 */
class PhoneActivationApi$2 implements Response.Listener<CashierBean> {
	final PhoneActivationApi api;

	PhoneActivationApi$2(PhoneActivationApi api) {
		this.api = api;
	}

	@Override
	public void onResponse(CashierBean bean) {
		if (this.api.validateCallback != null) {
			this.api.validateCallback.onResult(bean);
		}

	}
}
