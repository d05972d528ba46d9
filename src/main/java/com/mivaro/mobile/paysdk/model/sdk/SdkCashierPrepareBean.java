package com.mivaro.mobile.paysdk.model.sdk;

import com.mivaro.mobile.paysdk.model.BaseResponseBean;

/**
 * Reply of showCashier: the order, the pay modes and the account to pay with.
 */
public class SdkCashierPrepareBean extends BaseResponseBean {

	private CashierPrepareResponseBean data;

	public CashierPrepareResponseBean getData() {
		return data;
	}

	public void setData(CashierPrepareResponseBean data) {
		this.data = data;
	}
}
