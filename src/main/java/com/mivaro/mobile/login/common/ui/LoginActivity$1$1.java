package com.mivaro.mobile.login.common.ui;

import android.view.View;

/**
 * Confirm action for the non-production error dialog built in case 4 of LoginActivity$1; it makes
 * the same call that production makes without a dialog.
 */
class LoginActivity$1$1 implements View.OnClickListener {
    final /* synthetic */ LoginActivity$1 this$0;
    final /* synthetic */ String val$toastMsg;

    LoginActivity$1$1(final LoginActivity$1 loginActivity$1, final String val) {
		this.this$0 = loginActivity$1;
		this.val$toastMsg = val;
    }

    @Override
    public void onClick(View v) {
        // The message is the one captured when the dialog was built, not read again at click time.
        LoginActivity.access$8300(this.this$0.this$0, this.val$toastMsg);
    }
}
