/*
 * Handles the reply to a code resend from SmsCheckFragment. On success it shows a toast, restarts
 * the fragment's countdown and registers the SMS reader again, since the reader unregisters itself
 * after filling in a code. On failure it shows the server message, if any.
 */
package com.mivaro.mobile.paysdk.ui;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

class SmsSendDataListener implements NetDataListener{
	final SmsCheckFragment fragment;
	SmsSendDataListener(SmsCheckFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onUpdate(Object result) {
		handleResendResult((CashierBean)result);
	}
	public void handleResendResult(CashierBean bean) {
		// Dismissed before the validity check, so the dialog opened by the resend click closes in
		// every case.
		ProgressDialogManager.getInstance().dismiss();
		if(!ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(),fragment)){
			if (bean.isSuccess()) {
				ToastUtils.showToast(fragment.getString(R.string.sdk_sms_send_success));
				fragment.countDownTimer.start();
				fragment.smsReader.register(fragment.smsObserver);
			} else {
				if (null != bean.getMessage()) {
					ToastUtils.showToast(bean.getMessage());
				}
			}
		}
	}
}
