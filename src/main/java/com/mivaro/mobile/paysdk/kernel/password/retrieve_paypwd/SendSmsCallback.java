/*
 * Handles the reply to an SMS code request from SmsVerifyFragment's send button. It hides the
 * overlay, starts the resend countdown on success, and otherwise shows the server's message.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class SendSmsCallback implements ResultCallback<FindPayPwdMethodBean> {
    final SmsVerifyFragment owner;

    SendSmsCallback(SmsVerifyFragment f) {
        owner = f;
    }

    @Override
    public void onResult(FindPayPwdMethodBean bean) {
        ProgressOverlay.getInstance().hide();
        // Nothing is done when the activity is gone or finishing, or the fragment is detached, so
        // neither the timer nor a toast is touched for a dead page.
        if (owner.getActivity() == null || owner.getActivity().isFinishing()
                || owner.isDetached()) {
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {
            // The countdown is started only after the server confirms the code was sent.
            owner.countDownTimer.start();
        } else {
            ToastUtils.showToast(bean.getResponseMsg());
        }
    }
}
