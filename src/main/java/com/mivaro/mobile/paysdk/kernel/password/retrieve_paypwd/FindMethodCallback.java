/*
 * Handles the server's reply to the bank card check that NextClickListener starts. On success it
 * packs the card number, find type, order id and SMS flag into arguments and pushes a
 * SmsVerifyFragment onto the host activity. Otherwise it shows the server's message.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class FindMethodCallback implements ResultCallback<FindPayPwdMethodBean> {
    final FindPwdByCardFragment owner;

    FindMethodCallback(FindPwdByCardFragment f) {
        owner = f;
    }

    @Override
    public void onResult(final FindPayPwdMethodBean bean) {
        // The overlay is hidden before the validity check, so it never stays on screen after the
        // page has gone.
        ProgressOverlay.getInstance().hide();
        // When ActivityUtils reports the activity or fragment as invalid, the reply is dropped.
        if (ActivityUtils.isActivityOrFragmentInvalid(owner.getActivity(), owner)) {
            return;
        }
        Bundle bundle;
        // "0000" is the response code this flow treats as success.
        if ("0000".equals(bean.getResponseCode())) {
            bundle = new Bundle();
            // The card number is read again from the field and stripped of spaces, in the same way
            // as CardNoWatcher does it.
            bundle.putString("quickCardNo",
                    owner.cardNoEdit.getText().toString()
                            .trim().replaceAll(" ", ""));
            bundle.putString("method", "quickCard");
            bundle.putString("findType", owner.findType);
            bundle.putString("payOrderId",
                    owner.payOrderId);
            // SmsVerifyFragment reads this flag to decide whether to start its resend countdown at
            // once.
            bundle.putBoolean("isSendSMS", bean.getIsSendSMS());
            SmsVerifyFragment smsVerifyFragment = new SmsVerifyFragment();
            smsVerifyFragment.setArguments(bundle);
            ((BaseActivity) owner.getActivity()).addFragment(
                    smsVerifyFragment, true);
        } else if (!TextUtils.isEmpty(bean.getResponseMsg())) {
            ToastUtils.showToast(bean.getResponseMsg());
        }
    }
}
