package com.mivaro.mobile.login.common.ui;

import android.text.TextUtils;
import android.view.View;

class LoginActivity$29 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$29(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Unconditional form of the LoginActivity$27 switch.
        LoginActivity.access$8600(this.this$0, false);
        if (!TextUtils.isEmpty(this.this$0.accountName) && LoginActivity.isValidInput(this.this$0, this.this$0.accountName) && this.this$0.phoneAccountView != null) {
            this.this$0.phoneAccountView.setAccount(this.this$0.accountName);
        }
    }
}
