package com.mivaro.mobile.login.common.ui;

import com.mivaro.mobile.login.custom.sliderbutton.SlideFinishListener;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginPhoneSlideFinishListener implements SlideFinishListener {
    final LoginActivity activity;

    LoginPhoneSlideFinishListener(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onSlideFinished(String token) {
        // Phone-tab counterpart of LoginAccountSlideFinishListener; also logs a click event.
        StatisticsTools.setClickEvent("1040307");
        // A non-empty token lets the verify-code request in LoginPhoneSendCodeClickListener go ahead on
        // slide-verified numbers.
        activity.phoneSlideToken = token;
        activity.updateLoginButtonState();
    }
}
