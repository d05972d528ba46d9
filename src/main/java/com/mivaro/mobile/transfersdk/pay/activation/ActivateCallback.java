/*
 * Handles the reply to the SMS-code validation request sent by BindPhoneFragment. On success it
 * puts the entered code and phone number into the fragment's own argument Bundle and opens
 * SetPasswordFragment with that Bundle. On failure it shows the server's error message, in a
 * dialog or a toast depending on its length.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

class ActivateCallback implements ResultCallback<NetResponse>{

	final BindPhoneFragment fragment;

	ActivateCallback(BindPhoneFragment fragment) {
		this.fragment = fragment;
    }
	
	@Override
	public void onResult(NetResponse responseObj) {
		// The loading dialog shown before the request is dismissed first, whatever the outcome,
		// even when the fragment check below returns early.
		TransferProgressDialog.getInstance().dismiss();
        if (ResponseChecker.isFinishing(fragment.getActivity(), fragment)) {
            return;
        }
        if(responseObj.isSuccess()){
        	SetPasswordFragment setPasswordFragment=new SetPasswordFragment();
        	Bundle bundle=fragment.getArguments();
        	// A non-empty "code" is what later makes SetPasswordCallback cache "activateMobileNo"
        	// instead of "mobileNo".
        	bundle.putString("code", fragment.smsCode);
        	bundle.putString("activateMobileNo", fragment.phoneNumber);
        	setPasswordFragment.setArguments(bundle);
        	fragment.activity.replaceFragmentWithTag(setPasswordFragment,SetPasswordFragment.TAG,true);
        }else {
        	if(responseObj.getErrorMsg()!=null){
        		// Messages longer than 15 characters get a dialog with one confirm button: 16
        		// characters goes to the dialog and 15 to a toast. A null message shows nothing at
        		// all.
        		if(responseObj.getErrorMsg().length()>15){
        			Bundle dialogBundle = new Bundle();
    	    		CustomDialogFragment.putContent(dialogBundle, responseObj.getErrorMsg());
    	    		CustomDialogFragment.putRightBtnTextRes(dialogBundle, R.string.paysdk_dialog_confirm);
    	    		CustomDialogFragment.setRightListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						CustomDialogFragment.dismissDialog();
					}
    	    		});
    	    		CustomDialogFragment.showDialog(fragment.getFragmentManager(), dialogBundle);
            	}else{
            		ToastUtils.show(responseObj.getErrorMsg());
            	}
        	}
        }
	}
	
}
