/*
 * Handles the reply to SMS code validation: success moves the user on to EppSetPasswordFragment,
 * and failure shows the server's message.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.CustomDialog;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

class SendValidateSMSCodeObserver implements NetDataListener<CashierBean> {
    final EppBindPhoneFragment fragment;

    SendValidateSMSCodeObserver(EppBindPhoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(CashierBean cashierBean) {
        // Dismissed before the destroyed check, as in SendSMSCodeObserver, so the spinner is
        // cleared even when the reply is ignored.
        ProgressView.getInstance().dismissProgress();
        if(ActivityUtil.isFragmentDestory(fragment.getActivity(), fragment)){
            return;
        }
        if(cashierBean.isSuccess()){
            EppSetPasswordFragment epp = new EppSetPasswordFragment();
            // The fragment's own arguments are reused, so every extra the activity passed in
            // carries over, with code and activateMobileNo overwritten by the verified values
            // stored in onClick.
            Bundle bundle = fragment.getArguments();
            bundle.putString("code", fragment.mCode);
            bundle.putString("activateMobileNo", fragment.mMobileNo);
            epp.setArguments(bundle);
            fragment.mBaseActivity.replaceFragment(epp, EppSetPasswordFragment.TAG, true);
        }else{
            // A null message shows nothing at all.
            if(null != cashierBean.getMessage()){
                // Messages over 15 characters go to a dialog with one confirm button, shorter ones
                // to a toast: a 20-character message opens the dialog, while a 10-character one is
                // shown as a toast.
                if (cashierBean.getMessage().length() > 15) {
                    Bundle dialogBundle = new Bundle();
                    CustomDialog.setContent(dialogBundle,cashierBean.getMessage());
                    CustomDialog.setRightBtnTxt(dialogBundle,R.string.paysdk_dialog_confirm);
                    CustomDialog.setRightBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            CustomDialog.dismissDialog();
                        }
                    });
                    CustomDialog.show(fragment.getFragmentManager(), dialogBundle);
                } else {
                    ToastUtil.showMessage(cashierBean.getMessage());
                }
            }
        }
    }
}
