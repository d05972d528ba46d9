/*
 * Receives the outcome of the payment-password reset request and, if the hosting fragment is still
 * attached, either hands the new password back to the calling activity and closes it, or shows the
 * server's message as a toast.
 */
package com.mivaro.mobile.paysdk.pay.password.retrieve_paypwd;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.net.NetDataListener;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.ToastUtil;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;
import com.mivaro.mobile.paysdk.pay.password.PwdResultBean;

class ResetPwdListener implements NetDataListener {
    final RetrievePayPwdFragment fragment;

    ResetPwdListener(RetrievePayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object updateObject) {
        // The cast assumes the request always delivers a PwdResultBean; any other object would
        // throw ClassCastException here.
        PwdResultBean payPwd = (PwdResultBean) updateObject;
        handleResult(payPwd);
    }

    public void handleResult(PwdResultBean bean) {
        // Dismissed before the liveness check, so the spinner started by the fragment's next
        // button is cleared even when the screen is already gone.
        ProgressView.getInstance().dismissProgress();
        if (ActivityUtil.isFragmentDestory(this.fragment.getActivity(), this.fragment)) {
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            ToastUtil.showMessage(R.string.paysdk_pay_pwd_new);
            Intent intent = new Intent();
            // The password is read from the fragment's field when the response arrives, not from
            // what was sent, so any edit made while waiting would be returned instead.
            intent.putExtra("payPwd", fragment.pwdEdit.getText().toString());
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            ToastUtil.showMessage(bean.getResponseMsg());
        }
    }
}
