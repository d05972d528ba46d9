/*
 * Checks the password field when it loses focus: an empty field or one that
 * ValidateUtil.isValidPassword rejects gets a toast and is cleared. Gaining focus does nothing.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ToastUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ValidateUtil;

/**
 *
 * 密码输入框焦点变化事件监听，用于密码输入合法性验证
 *
 */

class PasswordFocusListener implements View.OnFocusChangeListener {

    final PaySetPasswordFragment host;

    PasswordFocusListener(PaySetPasswordFragment host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast assumes the listener is attached only to an EditText; the fragment registers it
        // on passwordInput.
        EditText pwdText = (EditText) v;
        if (!hasFocus) {// 已失去焦点
            if (pwdText.getText().length() == 0) {// 密码为空
                ToastUtil2
                        .showToast(ResourceUtil
                                .getString(R.string.paysdk_epp_password_null));
                // Clears host.passwordInput rather than v; these are the same view here. Clearing
                // fires the fragment's TextWatcher, which disables the next button.
                host.passwordInput.getText().clear();
            } else if (!ValidateUtil.isValidPassword(pwdText.getText()
                    .toString())) {// 密码格式不正确
                ToastUtil2
                        .showToast(ResourceUtil
                                .getString(R.string.paysdk_epp_password_style_error));
                // A rejected password is cleared in full rather than kept for editing.
                host.passwordInput.getText().clear();
            }
        }
    }

}
