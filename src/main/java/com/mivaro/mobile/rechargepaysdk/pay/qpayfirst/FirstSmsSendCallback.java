/*
 * Handles the reply to an SMS send request for an SmsVerifyFragment by writing into that
 * fragment's fields. Code "0000" starts its countdown timer, registers its SMS listener, stores
 * the returned CashierSendSms and copies the order id and masked phone into payBundle; any other
 * code only toasts the server message when one is present.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.text.TextUtils;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CashierSendSms;

class FirstSmsSendCallback implements ResponseCallback<CashierBean> {
    final SmsVerifyFragment fragment ;

    FirstSmsSendCallback(SmsVerifyFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void onResult(CashierBean response) {
        ProgressDialogHelper.getInstance().dismiss();
        // The progress dialog closes first, even when the page is gone; the fragment's fields are
        // only touched while its activity is still alive.
        if(ActivityUtil2.isDestroyed(fragment.getActivity(), fragment)) return;

        if ("0000".equals(response.getResponseCode())) {
            fragment.countDownTimer.start();
            fragment.smsReader.registerListener(fragment.smsListener);
            // QuickPaySignCallback later reads quickAuthId from this stored object when it opens
            // PaySuccessActivity.
            fragment.cashierSms = (CashierSendSms) response.getResponseData();
            String hidePhone = fragment.cashierSms.getSmsInfo().getHidePhone();
            if (TextUtils.isEmpty(hidePhone)) {
                ToastUtil2.show(fragment.getString( R.string.paysdk_sms_send_success));
            } else {
                ToastUtil2.show(fragment.getString( R.string.paysdk_phone_send_success, hidePhone));
            }
            // Empty ids and the literal text "null" are skipped, leaving any earlier payOrderId in
            // payBundle unchanged.
            if(!TextUtils.isEmpty(fragment.cashierSms.getPayOrderId())&&!"null".equals(fragment.cashierSms.getPayOrderId())){
                fragment.payBundle.putString("payOrderId",fragment.cashierSms.getPayOrderId());
            }
            //刷新手机号码
            if (!TextUtils.isEmpty(hidePhone)) {
                fragment.payBundle.putString("maskPhone", hidePhone);
            }
        } else if(response.getResponseMsg()!=null){
            ToastUtil2.show(response.getResponseMsg());
        }

    }
}
