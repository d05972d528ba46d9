package com.mivaro.mobile.paysdk.model.smspay;

import com.mivaro.mobile.paysdk.model.BaseResponseBean;

/**
 * Reply of validateSmsAndPay.
 */
public class CashierSmsPay extends BaseResponseBean {

	private CashierSmsResponseBean data;

	public CashierSmsResponseBean getData() {
		return data;
	}

	public void setData(CashierSmsResponseBean data) {
		this.data = data;
	}
}
