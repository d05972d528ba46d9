/*
 * Handles the reply to a quick-pay SMS send started from EppCardFragment. On success it keeps the
 * reply in the fragment's smsBean and toasts, naming the masked phone when there is one. It then
 * copies the usable reply fields into the fragment's arguments Bundle and pushes SmsCheckFragment2
 * with that Bundle. On failure it toasts the server message when there is one.
 */
package com.mivaro.mobile.paysdk.ui;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.core.net.NetDataListener;
import com.mivaro.mobile.paysdk.model.CashierBean;
import com.mivaro.mobile.paysdk.model.quickpay.QuickPaySmsBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;
import com.mivaro.mobile.paysdk.view.ProgressDialogManager;

class QuickPaySmsListener implements NetDataListener {

    final EppCardFragment fragment;

    QuickPaySmsListener(EppCardFragment fragment) {
        this.fragment = fragment;
    }

    public void onUpdate(Object updateData) {
        // The reply is cast to CashierBean, so any other type throws ClassCastException here.
        handleResult((CashierBean) updateData);
    }

    public void handleResult(CashierBean updateData) {
        // Dismissed before the validity check, so the dialog closes even when the screen is
        // already gone and nothing else is done.
        ProgressDialogManager.getInstance().dismiss();
        if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        if (updateData.isSuccess()) {
            fragment.smsBean = (QuickPaySmsBean) updateData.getData();
            String phone = fragment.smsBean.getMaskPhone();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(fragment.getString(R.string.sdk_sms_send_success));
            } else {
                ToastUtils.showToast(fragment.getString(R.string.sdk_phone_send_success, phone));
            }
            // Empty values and the literal text "null" are both skipped, so an argument already
            // present keeps its earlier value.
            if (!TextUtils.isEmpty(fragment.smsBean.getPayOrderId()) && !"null".equals(fragment.smsBean.getPayOrderId())) {
                fragment.arguments.putString("payOrderId", fragment.smsBean.getPayOrderId());
            }
            if (!TextUtils.isEmpty(fragment.smsBean.getAuthPK()) && !"null".equals(fragment.smsBean.getAuthPK())) {
                // The reply's authPK is stored under the key returnAuthPK, not authPK.
                fragment.arguments.putString("returnAuthPK", fragment.smsBean.getAuthPK());
            }
            if (!TextUtils.isEmpty(fragment.smsBean.getSmsSessionId()) && !"null".equals(fragment.smsBean.getSmsSessionId())) {
                fragment.arguments.putString("smsSessionId", fragment.smsBean.getSmsSessionId());
            }
            // maskPhone is only checked for emptiness; the text "null" would be stored.
            if (!TextUtils.isEmpty(fragment.smsBean.getMaskPhone())) {
                fragment.arguments.putString("maskPhone", fragment.smsBean.getMaskPhone());
            }
            SmsCheckFragment2 fragment2 = new SmsCheckFragment2();
            fragment2.setArguments(fragment.arguments);
            fragment.activity.addFragment(fragment2, SmsCheckFragment2.TAG, true);
        } else {
            if (updateData.getMessage() != null) {
                ToastUtils.showToast(updateData.getMessage());
            }
        }
    }
}
