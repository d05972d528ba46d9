package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.register.ui.VoiceVerifyCallback;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginActivity$24 implements VoiceVerifyCallback {
    final /* synthetic */ LoginActivity this$0;

    LoginActivity$24(final LoginActivity this$0) {
		this.this$0 = this$0;
    }

    /**
     * Swaps the request layout for the success layout before starting the countdown.
     */
    @Override
    public void onVoiceCodeRequested() {
        StatisticsTools.setClickEvent("1040304");
        this.this$0.voiceVerifyLayout.setVisibility(View.GONE);
        this.this$0.voiceSuccessLayout.setVisibility(View.VISIBLE);
        this.this$0.startVoiceCountdown();
    }
}
