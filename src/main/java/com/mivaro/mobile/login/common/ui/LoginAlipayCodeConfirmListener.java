package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.model.AuthResult;

/**
 * Confirm action for the non-production auth-code dialog built in case 10 of LoginMessageHandler.
 */
class LoginAlipayCodeConfirmListener implements View.OnClickListener {
    final /* synthetic */ LoginMessageHandler handler;
    final /* synthetic */ AuthResult val$authResult;

    LoginAlipayCodeConfirmListener(final LoginMessageHandler outer, final AuthResult val) {
		this.handler = outer;
		this.val$authResult = val;
    }

    @Override
    public void onClick(View v) {
        // The auth code is read at click time from the AuthResult captured when the dialog was
        // built.
        LoginActivity.access$9300(handler.activity, this.val$authResult.getAuthCode());
    }
}
