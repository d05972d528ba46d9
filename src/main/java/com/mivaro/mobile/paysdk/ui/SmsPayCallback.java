/*
 * Handles the server's reply to an SMS-code payment request and decides how the cashier flow
 * continues. The reply is null-checked and the hosting fragment's validity is checked first; then
 * any pay order id it carries goes into the shared order info. A success finishes the cashier. A
 * failure is routed by error code to a toast, a blocking dialog that aborts, a dialog that only
 * closes, or a dialog offering to cancel or pick another payment channel.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.smspay.CashierSmsPay;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.CashierHelper;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * 短信支付 callback
 */
class SmsPayCallback implements NetDataListener {
	/**
	 * The SMS check screen whose activity and fragment manager are used to show dialogs and to
	 * leave the flow.
	 */
	final SmsCheckFragment3 fragment;

	SmsPayCallback(SmsCheckFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdate(Object data) {
		// Only CashierSmsPay objects or null should reach this listener. A null passes the cast
		// and is ignored by the handler.
		handleSmsPayResult((CashierSmsPay) data);
	}

	/**
	 * 处理短信支付结果
	 */
	public void handleSmsPayResult(CashierSmsPay cashierSmsPayOrder) {
		// The progress dialog is dismissed before any check, so it closes even when the method
		// returns early.
		ProgressDialogManager.getInstance().dismiss();
		if (cashierSmsPayOrder == null
				|| ActivityUtils.isActivityOrFragmentInvalid(
						fragment.getActivity(), fragment)) {
			return;
		}
		// The id is copied into the shared order info whenever a non-empty one comes back, on
		// failure as well as on success.
		if (cashierSmsPayOrder.getData() != null
				&& !TextUtils
						.isEmpty(cashierSmsPayOrder.getData().getPayOrderId())) {
			CashierPrepareResponseBean
					.getInstance()
					.getOrderInfo()
					.setPayOrderId(
							cashierSmsPayOrder.getData().getPayOrderId());
		}
		if (cashierSmsPayOrder.isSuccess()) {
			CashierHelper.finishCashier(SDKResult.SUCCESS);
		} else {
			String errorCode = cashierSmsPayOrder.getErrorCode();
			String message = cashierSmsPayOrder.getMessage();
			// These codes only show the server message, and the user stays on the SMS screen.
			if ("PAY007".equals(errorCode)
					|| "PAY009".equals(errorCode)
					|| "70015"
							.equals(errorCode)) {
				ToastUtils.showToast(message);
			} else if ("PAY008".equals(errorCode)) {
				Bundle args = new Bundle();
				CustomDialogFragment.setLeftButtonText(args, R.string.sdk_confrim);
				CustomDialogFragment.setContent(args, message);
				CustomDialogFragment.setLeftListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialogFragment.dismissDialog();
						CashierHelper
						.finishCashier(SDKResult.ABORT);
					}
				});
				// The dialog cannot be cancelled, so its single button, which ends the cashier
				// with ABORT, is the only way out.
				CustomDialogFragment.show2(fragment.getFragmentManager(), args).setCancelable(false);
				
			} else if ("GW_0030".equals(errorCode)) {
				Bundle args = new Bundle();
				CustomDialogFragment.setLeftButtonText(args, R.string.sdk_confrim);
				CustomDialogFragment.setContent(args, message);
				// This button only closes the dialog and leaves the cashier open.
				CustomDialogFragment.setLeftListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialogFragment.dismissDialog();
					}
				});
				CustomDialogFragment.show2(fragment
						.getFragmentManager(), args);
			}else{
				Bundle args = new Bundle();
				CustomDialogFragment.setLeftButtonText(args,
				R.string.sdk_cancel);
				CustomDialogFragment.setRightButtonText(args,
						R.string.sdk_select_other_payment);
				CustomDialogFragment.setContent(args, message);
				CustomDialogFragment.setLeftListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialogFragment.dismissDialog();

						CashierHelper
								.finishCashier(SDKResult.FAILURE);
					}
				});

				// The right button closes the dialog, opens the channel selection screen, and
				// finishes the current activity.
				CustomDialogFragment.setRightListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						CustomDialogFragment.dismissDialog();
						CashierHelper.startChannelActivity(fragment
								.getActivity());
						fragment.getActivity().finish();
					}
				});
				CustomDialogFragment.show2(fragment
						.getFragmentManager(), args);
			}
		}
	}

}
