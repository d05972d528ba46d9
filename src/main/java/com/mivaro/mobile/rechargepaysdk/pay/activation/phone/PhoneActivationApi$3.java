package com.mivaro.mobile.rechargepaysdk.pay.activation.phone;

import com.android.volley.Response;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;

/**
 * Looks up completeCallback when the response arrives. If no callback is set, the completion
 * result is dropped.
 */
class PhoneActivationApi$3 implements Response.Listener<CashierBean> {
	final PhoneActivationApi api;

	PhoneActivationApi$3(PhoneActivationApi api) {
		this.api = api;
	}

	@Override
	public void onResponse(CashierBean bean) {
		if (this.api.completeCallback != null) {
			this.api.completeCallback.onResult(bean);
		}

	}
}
