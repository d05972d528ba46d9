/*
 * Handles the reply to the SMS send request from SmsCheckFragment2. It closes the progress dialog
 * and stops if the screen is gone. On success it stores the returned bean, shows a toast with or
 * without the masked phone, and restarts the countdown and the SMS observer. It then copies
 * payOrderId, authPK and smsSessionId into the fragment's arguments for the quick-pay request. On
 * failure it shows the server message if there is one.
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

/**
 * Class to deal with SMS.
 */
class SmsSendResultListener implements NetDataListener {

    /**
     * The owning fragment.
     */
    private final SmsCheckFragment2 fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    SmsSendResultListener(SmsCheckFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object object) {
        handleSmsSendResult((CashierBean) object);
    }

    /**
     * On send SMS result.
     *
     * @param result the result.
     */
    public void handleSmsSendResult(CashierBean result) {
        // Dismissed before the validity check so the loading dialog closes even when the screen is
        // already gone.
        ProgressDialogManager.getInstance().dismiss();
        if (ActivityUtils.isActivityOrFragmentInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        if (result.isSuccess()) {
            // A successful reply's data is cast to QuickPaySmsBean; data of any other type throws
            // ClassCastException.
            fragment.smsBean = (QuickPaySmsBean) result.getData();
            String maskPhone = fragment.smsBean.getMaskPhone();
            if (TextUtils.isEmpty(maskPhone)) {
                ToastUtils.showToast(fragment.getString(R.string.sdk_sms_send_success));
            } else {
                ToastUtils.showToast(fragment.getString(R.string.sdk_phone_send_success, maskPhone));
            }
            // The countdown restarts so the resend button waits again, and the observer is
            // registered again because SmsAutoFillListener unregisters it after a fill.
            fragment.countDownTimer.start();
            fragment.smsCodeReader.register(fragment.smsCodeCallback);
            // Each value is copied only when it is non-empty and not the literal text "null", so a
            // missing server field keeps the value already in the bundle.
            if (!TextUtils.isEmpty(fragment.smsBean.getPayOrderId()) &&
                    !"null".equals(fragment.smsBean.getPayOrderId())) {
                fragment.arguments.putString("payOrderId", fragment.smsBean.getPayOrderId());
            }
            if (!TextUtils.isEmpty(fragment.smsBean.getAuthPK()) &&
                    !"null".equals(fragment.smsBean.getAuthPK())) {
                fragment.arguments.putString("returnAuthPK", fragment.smsBean.getAuthPK());
            }
            if (!TextUtils.isEmpty(fragment.smsBean.getSmsSessionId()) &&
                    !"null".equals(fragment.smsBean.getSmsSessionId())) {// 保存短信sessionID
                fragment.arguments.putString("smsSessionId", fragment.smsBean.getSmsSessionId());
            }
        } else {
            // A failed reply with no message gives no feedback beyond the dialog closing.
            if (null != result.getMessage()) {
                ToastUtils.showToast(result.getMessage());
            }
        }
    }

}
