/*
 * Handles the reply to an SMS send request made from a QPayVerifyFragment and, on code "0000",
 * moves the flow on to SMS verification. The masked phone, order id, returned CashierSendSms and
 * the isNeedBankPhone flag are written into the shared payBundle, which then becomes the arguments
 * of a new SmsVerifyFragment added through the host activity; other codes only toast a non-empty
 * server message.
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

class SmsSendCallback implements ResponseCallback<CashierBean> {
    final QPayVerifyFragment smsFragment ;

    SmsSendCallback(QPayVerifyFragment smsFragment){
        this.smsFragment = smsFragment ;
    }
    @Override
    public void onResult(CashierBean response) {
        ProgressDialogHelper.getInstance().dismiss();
        if(ActivityUtil2.isDestroyed(smsFragment.getActivity(), smsFragment)) return ;
        // A null response is dropped silently once the progress dialog is closed.
        if (response != null) {
            if ("0000".equals(response.getResponseCode())) {

                CashierSendSms cashierSendSms = (CashierSendSms) response.getResponseData();
                String hidePhone = cashierSendSms.getSmsInfo().getHidePhone() ;
                if (TextUtils.isEmpty(hidePhone)) {
                    ToastUtil2.show(smsFragment.getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil2.show(smsFragment.getString( R.string.paysdk_phone_send_success, hidePhone));
                }
                if(!TextUtils.isEmpty(cashierSendSms.getPayOrderId())&&!"null".equals(cashierSendSms.getPayOrderId())){
                    smsFragment.payBundle.putString("payOrderId", cashierSendSms.getPayOrderId());
                }
                //刷新手机号码
                if (!TextUtils.isEmpty(hidePhone)) {
                    smsFragment.payBundle.putString("maskPhone", hidePhone);
                }
                // The whole CashierSendSms is put in the bundle as a Parcelable under "cashierSms"
                // for the next fragment.
                smsFragment.payBundle.putParcelable("cashierSms", cashierSendSms);
                // needBankPhone is only ever set to true here; with payInfo null it keeps whatever
                // value the fragment already had.
                if (smsFragment.payInfo!=null) {
                    smsFragment.needBankPhone = true ;
                }
                smsFragment.payBundle.putBoolean("isNeedBankPhone", smsFragment.needBankPhone);

                SmsVerifyFragment fragment = new SmsVerifyFragment();
                fragment.setArguments(smsFragment.payBundle);
                // The same payBundle object is handed over as arguments, so every value written
                // above reaches SmsVerifyFragment, where QuickPaySignCallback reads
                // isNeedBankPhone back.
                smsFragment.activity.addFragment(fragment, SmsVerifyFragment.TAG, true);

            } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtil2.show(response.getResponseMsg());
            }
        }
    }
}
