/*
 * Handles the reply to the send-code request (type 1002) made by SmsCheckFragment's get-code
 * button. After the progress dialog is closed and ResponseChecker.check returns false, a "0000"
 * reply starts the resend countdown and listens for the incoming code. It also shows the masked
 * phone in the tip and stores the reply in the fragment, so later send and pay requests use its
 * order id, SMS type and session data. Any other code only toasts the server message.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;

 class SendSmsCallback implements ResultCallback<NetResponse> {

     final SmsCheckFragment fragment;

     SendSmsCallback(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse result) {
        TransferProgressDialog.getInstance().dismiss();
        if (!ResponseChecker.check(fragment.getActivity(), fragment)) {
            if (result == null) {
                // A null reply gets a generic send-failure toast, where the pay callback stays
                // silent.
                ToastUtils.show(R.string.paysdk_pay_sms_error_str);
                return;
            }

            SmsResponseInfo smsResponseInfo = (SmsResponseInfo) result.getData();
            if ("0000".equals(result.getCode())) {
                ToastUtils.show(R.string.paysdk_sms_send_succ);
                fragment.countDownTimer.start();
                fragment.smsReader.registerListener(fragment.smsReaderListener);
                if (smsResponseInfo != null && smsResponseInfo.getSmsInfo().getHidePhone() != null) {
                    fragment.checkTipView.setText((ResourceUtils.getFormattedString(R.string.paysdk_sms_check_tip,
                            smsResponseInfo.getSmsInfo().getHidePhone())));
                }
                // Stored last, after the timer and listener have started, so the fragment's next
                // requests prefer this reply over the original payment response.
                fragment.smsResponse =  smsResponseInfo;
            } else {
                //提示错误
                String errorMessage = result.getMessage();
                ToastUtils.show(errorMessage);
            }
        }
    }
}
