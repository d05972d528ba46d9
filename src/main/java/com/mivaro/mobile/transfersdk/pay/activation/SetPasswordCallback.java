/*
 * Handles the reply to the complete-user-info request that SetPasswordFragment sends with the new
 * payment password. A "0000" response code marks activation as done. It then updates the
 * SNTransferPay singleton with the activated flag, phone, ID number and holder name taken from the
 * fragment's arguments, and finishes the SDK flow. Any other code shows the response message in a
 * one-button dialog, and that button also finishes the flow.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.common.CustomDialogFragment;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

class SetPasswordCallback implements ResultCallback<NetResponse>{

	final SetPasswordFragment fragment;

	SetPasswordCallback(SetPasswordFragment fragment) {
		this.fragment = fragment;
    }
	
	@Override
	public void onResult(NetResponse responseObj) {
		TransferProgressDialog.getInstance().dismiss();
        if (ResponseChecker.isFinishing(fragment.getActivity(), fragment)) {
            return;
        }
        // Success is read from the response code here, not from isSuccess() as in the other
        // activation callbacks.
        if("0000".equals(responseObj.getResponseCode())){
        	ToastUtils.show(ResourceUtils.getString(R.string.paysdk_activate_success));
        	SNTransferPay.getInstance().setActivated(true);
        	// The cached phone is the activateMobileNo bound in BindPhoneFragment once its SMS code
        	// was validated, else the saved "mobileNo".
        	SNTransferPay.getInstance().setBindingCellPhone(fragment.arguments.getString(
        			TextUtils.isEmpty(fragment.arguments.getString("code")) ? "mobileNo" : "activateMobileNo"));
			// certNo and cardHolderName come from the launching intent's extras, which are passed
			// along as fragment arguments.
			SNTransferPay.getInstance().setIdCardNum(fragment.arguments.getString("certNo"));
			SNTransferPay.getInstance().setUserName(fragment.arguments.getString("cardHolderName"));
			PayResultHelper.finishWithResult(SDKResult.SUCCESS);
        }else{
        	Bundle dialogBundle = new Bundle();
            CustomDialogFragment.putLeftBtnTextRes(dialogBundle, R.string.paysdk_confrim);
            CustomDialogFragment.putContent(dialogBundle, responseObj.getResponseMsg());
            CustomDialogFragment.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialogFragment.dismissDialog();
                    // A failed completion still ends the flow with SDKResult.SUCCESS once the
                    // dialog is dismissed.
                    PayResultHelper.finishWithResult(SDKResult.SUCCESS);
                }
            });
            CustomDialogFragment.showDialog(fragment.getFragmentManager(), dialogBundle);
        }
	}
	
}
