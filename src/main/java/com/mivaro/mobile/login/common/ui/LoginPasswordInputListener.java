/*
 * Connects the password field's callbacks to LoginActivity. Text edits copy the password into
 * activity.password, set accountPasswordFilled from emptiness and re-evaluate the login button.
 * onClearVisibility switches the field between shown and masked text, and gaining focus while
 * offline logs a click event.
 */
package com.mivaro.mobile.login.common.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.mivaro.mobile.login.custom.view.PasswordInputListener;
import com.mivaro.mobile.login.ConnectionChecker;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginPasswordInputListener implements PasswordInputListener {
    final LoginActivity activity;

    LoginPasswordInputListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        if (hasFocus && !ConnectionChecker.isConnected()) {
            StatisticsTools.setClickEvent("1140102");
        }
    }

    @Override
    public void onClearVisibility(boolean visible) {
        // visible true shows the characters as typed, and false masks them.
        if (visible) {
            activity.passwordView.getPasswordView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.passwordView.getPasswordView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The cursor is moved to the end after the switch; for a 6-character password the
        // selection is set to index 6.
        activity.passwordView.getPasswordView().setSelection(activity.passwordView.getPassword().length());
    }

    @Override
    public void onTextChanged(Editable s) {
        activity.password = activity.passwordView.getPassword();
        activity.accountPasswordFilled = !TextUtils.isEmpty(s.toString());
        activity.updateLoginButtonState();
    }
}
