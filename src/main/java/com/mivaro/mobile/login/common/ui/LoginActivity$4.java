package com.mivaro.mobile.login.common.ui;

import com.mivaro.mobile.login.custom.sliderbutton.SlideFinishListener;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$4 implements SlideFinishListener {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$4(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    @Override
    public void onSlideFinished(String token) {
        // Phone-tab counterpart of LoginActivity$34; also logs a click event.
        StatisticsTools.setClickEvent("1040307");
        // A non-empty token lets the verify-code request in LoginActivity$30 go ahead on
        // slide-verified numbers.
        this.this$0.phoneSlideToken = token;
        this.this$0.updateLoginButtonState();
    }
}
