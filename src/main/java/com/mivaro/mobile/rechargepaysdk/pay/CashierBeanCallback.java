/*
 * Passes a cashier response to the PrepareActiviy that sent the request. It does so only while
 * that activity is not finished, so a late response is dropped.
 */
package com.mivaro.mobile.rechargepaysdk.pay;

import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;

/**
 * 收银台响应响应回调
 */
class CashierBeanCallback implements ResponseCallback<CashierBean> {

	final PrepareActiviy activity;

	CashierBeanCallback(PrepareActiviy activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final CashierBean cashierBean) {
		if (!ActivityUtil2.isActivityFinished(activity)) {
			activity.handleCashierBean(cashierBean);
		}
	}
}
