/*
 * Shows PaySuccessFragment with the intent extras, and every exit ends the same way. System back
 * and the toolbar back button both call finishWithSuccess, which cancels the contract for the
 * prepared order's pay order ID and finishes the cashier with SUCCESS. The helper's pending
 * requests are cancelled when the activity is destroyed.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.BaseActivity;
import com.mivaro.mobile.paysdk.core.SNPay;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.ui.quickpay.QuickPayHelper;
import com.mivaro.mobile.paysdk.util.CashierHelper;

/**
 * 支付成功界面
 */

public class PaySuccessActivity extends BaseActivity {
	private Bundle extras;
	private CashierPrepareResponseBean prepareResponse;
	private QuickPayHelper payRequest;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		prepareResponse = CashierPrepareResponseBean.getInstance();
		payRequest = new QuickPayHelper();
		setBackButtonListener(new BackButtonListener(this));
		final PaySuccessFragment paySuccessFrag = new PaySuccessFragment();
		paySuccessFrag.setArguments(extras);
		replaceFragment(paySuccessFrag);
	}

	@Override
	protected void onDestroy() {
		if (payRequest != null) {
			payRequest.cancelPendingRequests();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// No back stack check here: back always closes the whole cashier.
		finishWithSuccess();
	}

	final void finishWithSuccess() {
		// Needs the prepare-response singleton to still hold order info.
		final String orderId = prepareResponse.getOrderInfo().getPayOrderId();
		payRequest.cancelContract(orderId);
		CashierHelper.finishCashier(SNPay.SDKResult.SUCCESS);
	}

	private static class BackButtonListener implements View.OnClickListener {
		final PaySuccessActivity outerActivity;

		BackButtonListener(PaySuccessActivity activity) {
			outerActivity = activity;
		}

		@Override
		public void onClick(View view) {
			outerActivity.finishWithSuccess();
		}
	}
}
