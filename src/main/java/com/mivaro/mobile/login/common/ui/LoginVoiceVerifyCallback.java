/*
 * When a voice code is requested, this logs a click event, swaps the voice-verify layout for the
 * success layout, and then starts the countdown through the activity.
 */
package com.mivaro.mobile.login.common.ui;

import android.view.View;

import com.mivaro.mobile.login.register.ui.VoiceVerifyCallback;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

class LoginVoiceVerifyCallback implements VoiceVerifyCallback {
    final LoginActivity activity;

    LoginVoiceVerifyCallback(final LoginActivity activity) {
		this.activity = activity;
    }

    @Override
    public void onVoiceCodeRequested() {
        StatisticsTools.setClickEvent("1040304");
        // GONE, unlike INVISIBLE, also frees the space the layout took in its parent.
        activity.voiceVerifyLayout.setVisibility(View.GONE);
        activity.voiceSuccessLayout.setVisibility(View.VISIBLE);
        activity.startVoiceCountdown();
    }
}
