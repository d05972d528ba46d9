package com.mivaro.mobile.login.common.ui;

import android.view.View;

class LoginActivity$13 implements View.OnClickListener {
    final /* synthetic */ LoginActivity this$0;
    final /* synthetic */ String val$url;

    /**
     * The URL is fixed when the listener is created, not read at click time.
     */
    LoginActivity$13(final LoginActivity this$0, final String val) {
		this.this$0 = this$0;
		this.val$url = val;
    }

    @Override
    public void onClick(View v) {
        this.this$0.openWebUrl(this.val$url);
    }
}
