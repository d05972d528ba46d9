/*
 * Handles the server's answer to a request to send an SMS code for SdkSMSFragment. It dismisses
 * the progress spinner and stops if the fragment is destroyed, and shows a generic error toast
 * when no bean arrives. On code "0000" it starts the fragment's countdown, registers its SMS
 * listener, shows the masked phone in the tip and stores the response on the fragment. Any other
 * code toasts the server's message.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.sms.SmsResponseInfo;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

class SmsObserver implements NetDataListener<CashierBean> {
    final SdkSMSFragment fragment;

    SmsObserver(SdkSMSFragment f) {
        fragment = f;
    }

    @Override
    public void onUpdate(CashierBean bean) {
        ProgressView.getInstance().dismissProgress();
        if (ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)) {
            return;
        }
        if (bean == null) {
            ToastUtil.showMessage(R.string.paysdk_pay_sms_error_str);
        } else {

            SmsResponseInfo smsBean = (SmsResponseInfo) bean.getResponseData();
            if ("0000".equals(bean.getResponseCode())) {
                ToastUtil.showMessage(R.string.paysdk_sms_send_succ);
                // The countdown and SMS listening begin only after the server confirms the send.
                fragment.mTimeCount.start();
                fragment.mSmsParser.registerSmsObserver(fragment.mSmsListener);
                // The tip is changed only when a masked phone is present; otherwise it keeps its
                // current text.
                if (smsBean.getSmsInfo() != null && !TextUtils.isEmpty(smsBean.getSmsInfo().getHidePhone())) {
                    fragment.mTip.setText(ResUtil.getString(R.string.paysdk_sms_check_tip, smsBean.getSmsInfo().getHidePhone()));
                }
                // The response is stored even when smsInfo is absent.
                fragment.smsBean = smsBean;

            } else {
                // On any non-success code the server's message is shown as-is, and no timer or
                // listener is started.
                ToastUtil.showMessage(bean.getResponseMsg());
            }
        }
    }
}
