/*
 * Handles the reply to an SMS code request for EppBindPhoneFragment: on success it shows a toast
 * and starts the fragment's mTimeCount, and otherwise it shows the server message as a toast if
 * there is one.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

class SendSMSCodeObserver implements NetDataListener<CashierBean>{
    final EppBindPhoneFragment fragment;

    SendSMSCodeObserver(EppBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(CashierBean cashierBean) {
        // Dismissed before the lifecycle check so the spinner shown in onClick never stays up when
        // the fragment is already gone.
        ProgressView.getInstance().dismissProgress();
        if(ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)){
            return;
        }
        if(cashierBean.isSuccess()){
            ToastUtil.showMessage(fragment.getString(R.string.paysdk_sms_send_success));
            fragment.mTimeCount.start();
        }else{
            if(null != cashierBean.getMessage()){
                ToastUtil.showMessage(cashierBean.getMessage());
            }
        }
    }
}
