/*
 * Handles the code verification reply for SmsCheckFragment: success opens EppPasswordSetFragment,
 * failure shows the server message.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.paysdk.CustomDialogFragment;
import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

class SmsVerifyDataListener implements NetDataListener{
	final SmsCheckFragment fragment;
	SmsVerifyDataListener(SmsCheckFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onUpdate(Object result) {
		handleVerifyResult((CashierBean)result);
	}
	public void handleVerifyResult(CashierBean bean) {
		ProgressDialogManager.getInstance().dismiss();
		if(!ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(),fragment)){
			if (bean.isSuccess()) {
				EppPasswordSetFragment eppPasswordSetFragment = new EppPasswordSetFragment();
				// The fragment's own arguments Bundle is reused and extended with the verified
				// code and the phone number, so EppPasswordSetFragment receives everything the
				// earlier screens put in it; that Bundle must not be null.
				Bundle bundle1 = fragment.getArguments();
				bundle1.putString("code",
						fragment.smsCode);
				bundle1.putString("cellPhoneNum",
						fragment.bundle.getString("cellPhoneNum"));
				eppPasswordSetFragment.setArguments(bundle1);
				fragment.activity.replaceFragment(eppPasswordSetFragment,
						SmsCheckFragment.TAG, true);
			} else {
				if (null != bean.getMessage()

				) {
					// Long messages go into a dialog instead of a toast
					if (bean.getMessage().length() > 15) {
						Bundle args = new Bundle();
						CustomDialogFragment.setContent(args, bean.getMessage());
						CustomDialogFragment.setRightButtonText(args,
								R.string.dialog_confirm);
						CustomDialogFragment
								.setRightListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// The confirm button only closes the dialog, leaving the
										// user on the code screen.
										CustomDialogFragment.dismissDialog();
									}
								});
						CustomDialogFragment.show2(fragment.getFragmentManager(),
								args);
						
					} else {
						ToastUtils.showToast(bean.getMessage());
					}
				}
			}
		}
	}
}
