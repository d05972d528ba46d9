package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.mivaro.mobile.login.custom.view.PasswordInputListener;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$32 implements PasswordInputListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$32(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && !ConnectionChecker.isConnected()) {
            StatisticsTools.setClickEvent("1140102");
        }
    }

    @Override
    public void onClearVisibility(boolean visible) {
        // visible shows the password in plain text, and hidden masks it again.
        if (visible) {
            this.this$0.passwordView.getPasswordView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.this$0.passwordView.getPasswordView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end after the transformation method changes.
        this.this$0.passwordView.getPasswordView().setSelection(this.this$0.passwordView.getPassword().length());
    }

    @Override
    public void onTextChanged(Editable s) {
        // password and the filled flag are updated before the button state, which depends on them.
        this.this$0.password = this.this$0.passwordView.getPassword();
        this.this$0.accountPasswordFilled = !TextUtils.isEmpty(s.toString());
        this.this$0.updateLoginButtonState();
    }
}
