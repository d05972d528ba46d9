/*
 * Handles the SMS send reply for a CardConfirmFragment. Code "0000" stores the returned
 * CashierSendSms, the order id and the masked phone in the fragment's args, then pushes an
 * SmsCheckFragment that receives that same args bundle. Any other code re-enables the fragment and
 * shows the server message, if there is one.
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

class ResendSmsResponseListener implements ResultCallback<NetResponse> {

    final CardConfirmFragment fragment;

    ResendSmsResponseListener(CardConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse result) {
        TransferProgressDialog.getInstance().dismiss();
        // reset runs before the response check, so the button comes back even when the check stops
        // all further handling.
        if (result == null || !"0000".equals(result.getCode())) {
            // The send failed, so next can be tapped again.
            fragment.reset();
        }
        if (!ResponseChecker.check(fragment.getActivity(), fragment)) {
            if (result == null) {
                return;
            }
            if ("0000".equals(result.getCode())) {
                // 获取用户手机号
                CashierSendSms cashierSendSms = (CashierSendSms) result.getData();
                // The masked phone decides which success toast appears; an empty value gives the
                // generic message.
                String maskPhone = cashierSendSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(maskPhone)) {
                    ToastUtils.show(fragment.getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtils.show(fragment.getString(R.string.paysdk_phone_send_success, maskPhone));
                }
                // A payOrderId holding the literal text "null" is treated the same as a missing
                // one, so it does not overwrite an earlier id.
                if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId()) && !"null".equals(cashierSendSms
                        .getPayOrderId())) {
                    fragment.args.putString("payOrderId", cashierSendSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(maskPhone)) {
                    fragment.args.putString("maskPhone", maskPhone);
                }
                fragment.args.putParcelable("cashierSms", cashierSendSms);
                // Any bank phone info switches needBankPhone on; this code never switches it back
                // off.
                if (fragment.bankPhoneInfo != null) {
                    fragment.needBankPhone = true;
                }
                fragment.args.putBoolean("isNeedBankPhone", fragment.needBankPhone);
                SmsCheckFragment checkFragment = new SmsCheckFragment();
                // The args bundle itself is handed on, so every key set here or by earlier screens
                // reaches SmsCheckFragment.
                checkFragment.setArguments(fragment.args);
                fragment.activity.addFragment(checkFragment, SmsCheckFragment.TAG, true);
            } else if (!TextUtils.isEmpty(result.getMessage())) {
                ToastUtils.show(result.getMessage());
            }
        }
    }
}
