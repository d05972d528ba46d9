package com.mivaro.mobile.login.common.ui;

import android.view.View;

/**
 * Stops the dialing animation and hides both voice layouts, leaving neither visible.
 */
class LoginActivity$25 implements Runnable {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$25(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.dialingIcon.clearAnimation();
        this.this$0.voiceVerifyLayout.setVisibility(View.GONE);
        this.this$0.voiceSuccessLayout.setVisibility(View.GONE);
    }
}
