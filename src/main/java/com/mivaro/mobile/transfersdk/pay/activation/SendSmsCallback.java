/*
 * Handles the reply to the send-SMS request from BindPhoneFragment. It dismisses the loading
 * dialog, then on success confirms with a toast and starts the fragment's countdown, or on failure
 * toasts the server's error message.
 */
package com.mivaro.mobile.transfersdk.pay.activation;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

class SendSmsCallback implements ResultCallback<NetResponse> {

    final BindPhoneFragment fragment;

    SendSmsCallback(BindPhoneFragment bindPhoneFragment){
        this.fragment=bindPhoneFragment;
    }

    @Override
    public void onResult(NetResponse responseObj) {
    	TransferProgressDialog.getInstance().dismiss();
        if (ResponseChecker.isFinishing(fragment.getActivity(), fragment)) {
            return;
        }
        if(responseObj.isSuccess()){
    		ToastUtils.show(fragment.getString(R.string.paysdk_sms_send_success));
    		// Only a successful send starts the countdown. A failure whose error message is null
    		// shows nothing.
    		fragment.countDownTimer.start();
        }else {
        	if(responseObj.getErrorMsg()!=null){
        		ToastUtils.show(responseObj.getErrorMsg());
        	}
        }
    }

}
