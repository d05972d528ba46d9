package com.mivaro.mobile.login.common.ui;

import android.view.View;

/**
 * Confirm action for the non-production error dialog built in case 4 of LoginMessageHandler; it makes
 * the same call that production makes without a dialog.
 */
class LoginWechatCodeConfirmListener implements View.OnClickListener {
    final LoginMessageHandler handler;
    final String toastMsg;

    LoginWechatCodeConfirmListener(final LoginMessageHandler handler, final String val) {
		this.handler = handler;
		this.toastMsg = val;
    }

    @Override
    public void onClick(View v) {
        // The message is the one captured when the dialog was built, not read again at click time.
        LoginActivity.unionLoginByWechat(handler.activity, this.toastMsg);
    }
}
