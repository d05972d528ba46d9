package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.model.AuthResult;

/**
 * Confirm action for the non-production auth-code dialog built in case 10 of LoginMessageHandler.
 */
class LoginAlipayCodeConfirmListener implements View.OnClickListener {
    final LoginMessageHandler handler;
    final AuthResult authResult;

    LoginAlipayCodeConfirmListener(final LoginMessageHandler outer, final AuthResult val) {
		this.handler = outer;
		this.authResult = val;
    }

    @Override
    public void onClick(View v) {
        // The auth code is read at click time from the AuthResult captured when the dialog was
        // built.
        LoginActivity.unionLoginByAlipay(handler.activity, this.authResult.getAuthCode());
    }
}
