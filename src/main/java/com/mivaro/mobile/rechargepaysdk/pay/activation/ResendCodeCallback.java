/*
 * Handles the result of an SMS code request from SmsCheckFragment. On success it toasts, starts
 * the countdown and registers the SMS listener again. On failure it toasts the server message, if
 * there is one.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;

/**
 * 发送激活宝短信请求回调
 */
class ResendCodeCallback implements ResponseCallback<CashierBean> {
    final SmsCheckFragment fragment;

    ResendCodeCallback(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CashierBean cashierBean) {
        // The loading dialog is closed first, whatever checkActivityState returns.
        ProgressDialogHelper.getInstance().dismiss();
        if (!ActivityUtil2.checkActivityState(fragment.getActivity(), fragment)) {
            if (cashierBean.isSuccess()) {
                ToastUtil2.show(fragment.getString(R.string.paysdk_sms_send_success));
                // timer is created in onActivityCreated before the first send, so it is already
                // set when a result arrives.
                fragment.timer.start();// 启动倒计时
                fragment.smsReader.registerListener(fragment.smsListener);
            } else if (cashierBean.getMessage() != null) {
                ToastUtil2.show(cashierBean.getMessage());
            }
        }

    }

}
