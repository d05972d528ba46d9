/*
 * Handles the result of an SMS code request for BindPhoneFragment. It closes the loading dialog,
 * then either toasts success and moves on through goToSmsCheck or toasts the server message. It
 * does nothing more when checkActivityState returns true.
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
class SendCodeCallback implements ResponseCallback<CashierBean> {
    final BindPhoneFragment fragment;

    SendCodeCallback(BindPhoneFragment instance) {
        this.fragment = instance;
    }

    @Override
    public void onResult(CashierBean cashierBean) {
        ProgressDialogHelper.getInstance().dismiss();
        if (!ActivityUtil2.checkActivityState(fragment.getActivity(), fragment)) {
            if (cashierBean.isSuccess()) {
                ToastUtil2.show(fragment.getString(R.string.paysdk_sms_send_success));
                // goToSmsCheck reads the fragment's phone field, so the Next handler must have set
                // it.
                fragment.goToSmsCheck();
            } else if (cashierBean.getMessage() != null) {
                ToastUtil2.show(cashierBean.getMessage());
            }
        }

    }

}
