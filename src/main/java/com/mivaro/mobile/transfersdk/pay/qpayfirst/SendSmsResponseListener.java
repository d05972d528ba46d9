/*
 * Handles the reply to an SMS send made from SmsCheckFragment. On "0000" it starts the countdown
 * and the SMS reader, then replaces fragment.cashierSendSms, which QuickPayResponseListener later
 * reads for the quick auth id. It also refreshes payOrderId and maskPhone in args.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.text.TextUtils;

import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.utils.ToastUtils;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.model.CashierSendSms;

class SendSmsResponseListener implements ResultCallback<NetResponse> {

    final SmsCheckFragment fragment;

    SendSmsResponseListener(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse result) {
        TransferProgressDialog.getInstance().dismiss();
        // A null result is dropped without any message, and nothing is done when the response
        // check returns true.
        if (!ResponseChecker.check(fragment.getActivity(), fragment) && result != null) {
            if ("0000".equals(result.getCode())) {
                // The countdown and SMS listener start only after a successful send, so a failed
                // send leaves the button free to retry.
                fragment.countDownTimer.start();
                fragment.smsReader.registerListener(fragment.smsCodeListener);
                // Each successful send replaces the previously stored send data.
                fragment.cashierSendSms = (CashierSendSms) result.getData();
                String maskPhone = fragment.cashierSendSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(maskPhone)) {
                    ToastUtils.show(fragment.getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtils.show(fragment.getString(R.string.paysdk_phone_send_success, maskPhone));
                }
                // As in the card screen, the literal text "null" counts as having no order id.
                if (!TextUtils.isEmpty(fragment.cashierSendSms.getPayOrderId()) && !"null".equals(fragment
                        .cashierSendSms.getPayOrderId())) {
                    fragment.args.putString("payOrderId", fragment.cashierSendSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(maskPhone)) {
                    fragment.args.putString("maskPhone", maskPhone);
                }
            } else if (result.getMessage() != null) {
                ToastUtils.show(result.getMessage());
            }
        }
    }
}
