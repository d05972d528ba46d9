package com.mivaro.mobile.paysdk.model.payment;

import com.mivaro.mobile.paysdk.model.BaseResponseBean;

/**
 * Reply of submitPay; its data says whether an SMS code must follow.
 */
public class CashierPaymentPrepare extends BaseResponseBean {

	private CashierPayment data;

	public CashierPayment getData() {
		return data;
	}

	public void setData(CashierPayment data) {
		this.data = data;
	}
}
