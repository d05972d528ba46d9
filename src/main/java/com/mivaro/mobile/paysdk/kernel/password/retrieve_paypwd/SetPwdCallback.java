/*
 * Handles the reply to the new-password request. On success it shows a toast, returns the entered
 * password to the activity's caller with RESULT_OK, and finishes the activity, which ends the
 * flow. On failure it shows the server's message and stays on the page so the user can retry.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.password.model.FindPayPwdMethodBean;
import com.mivaro.mobile.paysdk.util.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class SetPwdCallback implements ResultCallback<FindPayPwdMethodBean> {
    final NewPayPwdFragment owner;

    SetPwdCallback(NewPayPwdFragment f) {
        owner = f;
    }

    @Override
    public void onResult(final FindPayPwdMethodBean bean) {
        // The overlay is hidden before anything else, so it is cleared even when the reply is then
        // dropped.
        ProgressOverlay.getInstance().hide();
        // When ActivityUtils reports the activity or fragment as invalid, the reply is dropped.
        if (ActivityUtils.isActivityOrFragmentInvalid(owner.getActivity(), owner)) {
            return;
        }
        if ("0000".equals(bean.getResponseCode())) {// 重设密码成功
            ToastUtils.showToast(R.string.paysdk_pay_pwd_new);
            Intent intent = new Intent();
            // The password is read from the field at the moment the reply arrives.
            intent.putExtra("",
                    owner.pwdEdit.getText().toString());
            owner.getActivity().setResult(
                    Activity.RESULT_OK, intent);
            // Finishing closes the whole recovery activity, together with the earlier card and SMS
            // pages.
            owner.getActivity().finish();

        } else {
            ToastUtils.showToast(bean.getResponseMsg());
        }
    }
}
