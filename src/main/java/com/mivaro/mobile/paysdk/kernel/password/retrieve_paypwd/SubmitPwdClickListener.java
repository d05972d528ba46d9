/*
 * Submit handler for the new password: it checks the text with PwdRuleUtils and shows one of two
 * error messages when the check fails. Otherwise it shows the overlay and sends the reset through
 * the presenter, and SetPwdCallback handles the reply.
 */
package com.mivaro.mobile.paysdk.kernel.password.retrieve_paypwd;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.utils.PwdRuleUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.ToastUtils;
import com.mivaro.mobile.paysdk.kernel.view.ProgressOverlay;

class SubmitPwdClickListener implements View.OnClickListener {
    final NewPayPwdFragment owner;

    SubmitPwdClickListener(NewPayPwdFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View v) {
        if (!PwdRuleUtils.isValidPwd(owner.pwdEdit.getText().toString())) {// 密码规则校验
            // The rule message appears only when isComplexPwd is false and isLengthValid is true.
            // Every other failing case, including a failed length check, gets the complex-password
            // error.
            if (!PwdRuleUtils.isComplexPwd(owner.pwdEdit.getText()
                    .toString())
                    && PwdRuleUtils.isLengthValid(owner.pwdEdit
                    .getText().toString())) {
                ToastUtils.showToast(R.string.paysdk_register_pwd_rule);
            } else {
                ToastUtils.showToast(R.string.paysdk_complex_pwd_error);
            }
        } else {// 密码规则校验通过
            // 显示菊花
            ProgressOverlay.getInstance().show(
                    owner.getActivity(),
                    ResourceUtils.getString5(R.string.paysdk_loading));
            // The password text is sent with a fixed "2"; SetPwdCallback hides the overlay when
            // the reply arrives.
            owner.presenter.resetPwd(owner.pwdEdit.getText()
                    .toString(), "2");
        }
    }
}
