/*
 * Checks the first password input when it loses focus. Empty input and input failing the
 * PasswordUtils rules each show their own toast and clear both inputs; gaining focus does nothing.
 */
package com.mivaro.mobile.paysdk.ui;

import android.view.View;
import android.widget.EditText;

import com.mivaro.mobile.paysdk.R;
import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.paysdk.util.ResourceUtils;
import com.mivaro.mobile.paysdk.util.ToastUtils;

/**
 * Class to deal with EppPassword.输入框失去焦点时校验密码是否为空及密码强度
 */
class PasswordFocusListener implements View.OnFocusChangeListener {

    /**
     * The owning fragment.
     */
    private final EppPasswordSetFragment fragment;

    /**
     * The Constructor.
     *
     * @param fragment the fragment.
     */
    PasswordFocusListener(EppPasswordSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view is cast to EditText; the fragment registers this listener only on
        // passwordInput, so it and fragment.passwordInput are the same field.
        EditText passwordInput = (EditText) view;
        if (!hasFocus) {
            // The empty case is tested first so it gets its own message instead of the style
            // error.
            if(passwordInput.getText().length()==0){
                ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk_epp_password_null));
                // The confirmation is cleared as well, since it was meant to match the rejected
                // value.
                fragment.passwordInput.getText().clear();
                fragment.confirmPasswordInput.getText().clear();
            }
            // 密码强度判断
            else if (!PasswordUtils.isPasswordValid(passwordInput.getText().toString())) {
                ToastUtils.showToast(ResourceUtils.getString4(R.string.sdk_epp_password_style_error));
                fragment.passwordInput.getText().clear();
                fragment.confirmPasswordInput.getText().clear();
            }
        }
    }
}
