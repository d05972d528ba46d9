package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.common.model.AuthResult;

/**
 * Confirm action for the non-production auth-code dialog built in case 10 of LoginActivity$1.
 */
class LoginActivity$1$2 implements View.OnClickListener {
    final /* synthetic */ LoginActivity$1 this$0;
    final /* synthetic */ AuthResult val$authResult;

    LoginActivity$1$2(final LoginActivity$1 outer, final AuthResult val) {
		this.this$0 = outer;
		this.val$authResult = val;
    }

    @Override
    public void onClick(View v) {
        // The auth code is read at click time from the AuthResult captured when the dialog was
        // built.
        LoginActivity.access$9300(this.this$0.this$0, this.val$authResult.getAuthCode());
    }
}
