/*
 * Handles the reply to the verification-code request sent from BindPhoneFragment: on success it
 * confirms with a toast and moves the fragment on to the SMS check screen, otherwise it shows the
 * server message when there is one.
 */
package com.mivaro.mobile.paysdk.ui;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

class BindPhoneDataListener implements NetDataListener{
	final BindPhoneFragment fragment;
	BindPhoneDataListener(BindPhoneFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onUpdate(Object result) {
        handleSendSmsResult((CashierBean)result);
	}
    public void handleSendSmsResult(CashierBean bean) {
    	// The shared progress dialog is dismissed before the validity check, so it closes even
    	// when the screen is gone.
    	ProgressDialogManager.getInstance().dismiss();
    	if(!ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(),fragment)){
	        if (bean.isSuccess()) {
	            ToastUtils.showToast(fragment.getString(R.string.sdk_sms_send_success));
	            fragment.goToSmsCheck();
	        } else {
	            if (null != bean.getMessage()) {
	                ToastUtils.showToast(bean.getMessage());
	            }
	        }
    	}
	}
}
