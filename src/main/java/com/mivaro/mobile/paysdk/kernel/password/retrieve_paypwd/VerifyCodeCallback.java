/*
 * Handles the reply to the combined ID and SMS code check. On success it moves to
 * NewPayPwdFragment, passing on this fragment's arguments with the card number added. On failure
 * it shows the server's message.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.kernel.utils.DateUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class VerifyCodeCallback implements ResultCallback<FindPayPwdMethodBean> {
    final SmsVerifyFragment owner;

    VerifyCodeCallback(SmsVerifyFragment f) {
        owner = f;
    }

    @Override
    public void onResult(final FindPayPwdMethodBean bean) {
        // The overlay is hidden first, and hidden again in the failure branch.
        ProgressOverlay.getInstance().hide();
        // A null reply, a missing or finishing activity, or a detached fragment leads to nothing
        // at all, not even a toast.
        if (bean != null && owner.getActivity() != null
                && !owner.isDetached() && !owner.getActivity().isFinishing()) {
            if ("0000".equals(bean.getResponseCode())) {// 短信验证码和证件信息验证成功，跳转到重设密码页面
                // The same Bundle object is passed on, so quickCardNo, payOrderId, findType and
                // isSendSMS carry over to the next page.
                Bundle bundle = owner.getArguments();
                // findType is read again, stored on the owner, and written back unchanged.
                owner.findType = bundle.getString("findType");
                bundle.putString("", owner.getCardNo());
                bundle.putString("findType", owner.findType);
                // syncTime is called before the new page is created.
                DateUtils.syncTime(owner.getActivity());
                NewPayPwdFragment resetPwdFragment = new NewPayPwdFragment();
                resetPwdFragment.setArguments(bundle);
                ((BaseActivity) owner.getActivity())
                        .replaceFragment(resetPwdFragment, NewPayPwdFragment.TAG, true);
            } else {
                // The server's message is shown and the user stays on this page to try again.
                ToastUtils.showToast(bean.getResponseMsg());
                ProgressOverlay.getInstance().hide();
            }
        }
    }
}
