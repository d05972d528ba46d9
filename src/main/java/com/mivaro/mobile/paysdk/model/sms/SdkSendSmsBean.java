package com.mivaro.mobile.paysdk.model.sms;

import com.mivaro.mobile.paysdk.model.BaseResponseBean;
import com.mivaro.mobile.paysdk.model.payment.CashierPaySmsBean;

/**
 * Reply of sendSmsByType for a cashier payment.
 */
public class SdkSendSmsBean extends BaseResponseBean {

	private CashierPaySmsBean data;

	public CashierPaySmsBean getData() {
		return data;
	}

	public void setData(CashierPaySmsBean data) {
		this.data = data;
	}
}
