/*
 * Handles the reply to the request-SMS-code request from SmsCheckFragment. It dismisses the
 * progress dialog and drops the reply if the fragment's activity is gone; a null reply shows a
 * generic send-failure toast. On code "0000" it shows a confirmation toast, starts the fragment's
 * resend countdown and updates the phone tip when a masked number is present. It then stores the
 * SmsResponseInfo in the fragment's smsResponse, so later get-code and pay requests use its order
 * id, SMS type, session id and serial number. Any other code shows the server message as a toast.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.sms.SmsResponseInfo;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

/**
 * description: 短信发送回调
 */
class SmsSendCallback implements ResponseCallback<CashierBean> {

    final SmsCheckFragment fragment;

    SmsSendCallback(SmsCheckFragment thisFrag) {
        fragment = thisFrag;
    }

    @Override
    public void onResult(CashierBean responseBean) {
        // Closed before the validity check so the spinner never stays up.
        ProgressDialogHelper.getInstance().dismiss();
        if (ActivityUtil2.isActivityInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        String respCode;
        SmsResponseInfo smsResponse;
        if (responseBean == null) {
            ToastUtil2.showToast(R.string.paysdk_pay_sms_error_str);
            return;
        } else {
            smsResponse = (SmsResponseInfo) responseBean.getResponseData();
            respCode = responseBean.getResponseCode();
        }
        if ("0000".equals(respCode)) {//短信发送成功
            ToastUtil2.showToast(R.string.paysdk_sms_send_succ);
            fragment.countDownTimer.start();
            // Unlike showPhoneTip, this only tests for null, so the tip keeps its previous text
            // when no masked phone is returned.
            if (smsResponse.getSmsInfo().getHidePhone() != null) {
                fragment.smsTipText.setText(ResourceUtil.getFormattedString(R.string.paysdk_sms_check_tip, new Object[]{smsResponse.getSmsInfo().getHidePhone()}));
            }
            // Stored only on success; a failed send leaves the previous response, or
            // paymentResponse, as the source for the next request.
            fragment.smsResponse = smsResponse;
        } else {
            ToastUtil2.showToast(responseBean.getResponseMsg());
        }

    }
}
