package com.mivaro.mobile.login.common.ui;

import com.mivaro.mobile.login.custom.sliderbutton.SlideFinishListener;

class LoginActivity$34 implements SlideFinishListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$34(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onSlideFinished(String token) {
        // The token is stored before the button state is recalculated, so the button can enable
        // right away.
        this.this$0.accountSlideToken = token;
        this.this$0.updateLoginButtonState();
    }
}
