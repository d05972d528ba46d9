/*
 * Handles the reply to a request for an SMS verification code and updates the SMS check screen.
 * Nothing happens if the activity or fragment is no longer valid. A reply with a non-empty pay
 * order id stores that id in the shared order info. On success, the fragment's countdown timer is
 * started, and when a masked phone number is present the tip text shows it and the reply is kept
 * on the fragment.
 */
package com.mivaro.mobile.paysdk.ui;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.sdk.CashierPrepareResponseBean;
import com.mivaro.mobile.paysdk.model.sms.SdkSendSmsBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

/**
 * 发送短信验证码 callback
 */
class SmsSendCallback implements NetDataListener {
	final SmsCheckFragment3 fragment;

	SmsSendCallback(SmsCheckFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUpdate(Object data) {
		handleSendSmsResult((SdkSendSmsBean) data);
	}

	/**
	 * 处理发送短信验证码回调
	 */
	public void handleSendSmsResult(SdkSendSmsBean sdkSendSmsBean) {
		// This check runs before the progress dialog is dismissed, so an invalid screen returns
		// with the dialog still open.
		if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(),
				fragment)) {
			return;
		}
		ProgressDialogManager.getInstance().dismiss();
		if (null == sdkSendSmsBean) {
			// A null reply gets a generic error toast, and the timer is not started.
			ToastUtils.showToast(R.string.sdk_pay_sms_error_str);
		} else {
			if (sdkSendSmsBean.getData() != null
					&& !TextUtils.isEmpty(sdkSendSmsBean.getData()
							.getPayOrderId())) {
				CashierPrepareResponseBean
						.getInstance()
						.getOrderInfo()
						.setPayOrderId(sdkSendSmsBean.getData().getPayOrderId());
			}
			if (sdkSendSmsBean.isSuccess()) {
				ToastUtils.showToast(R.string.sdk_sms_send_succ);
				// 发送验证码成功之后，启动计时器
				fragment.countDownTimer.start();
				if (sdkSendSmsBean.getData() != null
						&& sdkSendSmsBean.getData().getMaskPhone() != null) {
					// The masked number is formatted into the tip string. The reply is stored in
					// the fragment's sendSmsBean only in this branch, so a success without a
					// masked phone leaves any earlier bean in place.
					fragment.tipText.setText(ResourceUtils.getFormattedString(
							R.string.sdk_sms_check_tip,
							sdkSendSmsBean.getData().getMaskPhone()));

					fragment.sendSmsBean = sdkSendSmsBean;
				}
			} else {
				ToastUtils.showToast(sdkSendSmsBean.getMessage());
			}
		}
	}
}
